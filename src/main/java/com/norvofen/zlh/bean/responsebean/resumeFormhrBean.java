package com.norvofen.zlh.bean.responsebean;

public class resumeFormhrBean {
    public static class PostsBean {
    }
}
