/*
 * Logs the text of an edited field under the RegisterCallbacks tag each time phoneChanged runs.
 */
package com.norvofen.zlh.view.event;

import android.text.Editable;

import com.norvofen.zlh.utils.LogUtil;

/**
 * <p>
 * 数据绑定处理类
 */

public class RegisterCallbacks {
    public void phoneChanged(Editable s){
        LogUtil.d("RegisterCallbacks", s.toString());
    }
}
