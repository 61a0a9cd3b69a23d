/*
 * Shows the activity_chat layout through the base activity and sets up nothing more, since
 * initView is empty.
 */
package com.norvofen.zlh.view.activity;

import android.os.Bundle;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;

public class ChatActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
