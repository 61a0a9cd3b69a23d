package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class publicedPost {
    private List<PostListBean> post_list;

    public List<PostListBean> getPost_list() {
        return post_list;
    }

    public static class PostListBean {
        private int recruit_way;

        public int getRecruit_way() {
            return recruit_way;
        }
    }
}
