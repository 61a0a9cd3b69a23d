/*
 * Wraps the list of BrowsersBean entries that RunningPositionViewBinder hands straight to its
 * nested adapter.
 */
package com.norvofen.zlh.view.binder.message;

import com.norvofen.zlh.bean.responsebean.friendServicePostion;

import java.util.List;

public class RunningPosition {
    List<friendServicePostion.DataBean.BrowsersBean> browsers;//自己浏览的和被浏览的

    public RunningPosition(List<friendServicePostion.DataBean.BrowsersBean> browsers) {
        this.browsers = browsers;
    }


}
