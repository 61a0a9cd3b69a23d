package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class friendServicePostion {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String post_title;
        private List<BrowsersBean> browsers;
        private String title;
        private String salary;
        private String trade;
        private String education;
        private String workyears;
        private String address;
        private String height;
        private String age;
        private String gender;
        private int max_height;
        private int min_height;
        private int max_age;
        private int min_age;

        public String getPost_title() {
            return post_title;
        }

        public List<BrowsersBean> getBrowsers() {
            return browsers;
        }

        public static class BrowsersBean {
        }
    }
}
