package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class MyTanlets {
    private int total;
    private List<PostsBean> posts;

    public int getTotal() {
        return total;
    }

    public List<PostsBean> getPosts() {
        return posts;
    }

    public static class PostsBean {
    }
}
