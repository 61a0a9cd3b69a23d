/*
 * Rewrites the "url" extra before the web screen reads it. The postId is added as post_id after
 * "?" or "&", so "a?b=1" becomes "a?b=1&post_id=7". super.initView runs last so it sees both
 * extras.
 */
package com.norvofen.zlh.view.activity.person;

import android.os.Bundle;

import com.norvofen.zlh.view.activity.WebActivity;

/**
 * Post detail page from the old search: the web screen opened on "url" with the post id ("postId")
 * added as the post_id query parameter.
 */
public class PostDetailsActivity extends WebActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            getIntent().putExtra("url", url + (url.contains("?") ? "&" : "?") + "post_id=" + getIntent().getStringExtra("postId"));
        }
        getIntent().putExtra("title", "职位详情");
        super.initView(savedInstanceState);
    }
}
