/*
 * Keeps a list whose item class has no fields, so parsing retains only the number of entries.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class MingXiDetails {
    private List<PostListBean> post_list;

    public List<PostListBean> getPost_list() {
        return post_list;
    }

    public static class PostListBean {
    }
}
