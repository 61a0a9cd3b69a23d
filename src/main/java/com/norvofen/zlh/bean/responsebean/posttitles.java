/*
 * Holds a list of posts, each with a title, an int post_id and a uid. Only uid can be changed
 * after loading.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class posttitles {
    private List<PostListBean> post_list;

    public List<PostListBean> getPost_list() {
        return post_list;
    }

    public static class PostListBean {
        private String title;
        private int post_id;
        private String uid;

        public String getTitle() {
            return title;
        }

        public int getPost_id() {
            return post_id;
        }

        public String getUid() {
            return uid;
        }

        /**
         * Overwrites uid on this entry only, leaving title and post_id unchanged.
         */
        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
