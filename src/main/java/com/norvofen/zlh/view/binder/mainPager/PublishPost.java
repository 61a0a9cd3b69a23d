/*
 * A data holder with private snake_case fields and getters only: it has no setters and no
 * constructor that takes values. Its contents must therefore be written by something that sets
 * private fields directly, such as a reflective JSON mapper. Any list the input leaves out stays
 * null, so callers should check before iterating.
 */
package com.norvofen.zlh.view.binder.mainPager;

import java.util.List;

/**
 * Response of the banner request and the home header item: banners, the person's search keys and
 * the scrolling notices.
 */
public class PublishPost {
    private List<BannerListBean> banner_list;
    private List<UserIndexIconBean> user_index_icon;
    private List<String> roll_dynamics;

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public List<UserIndexIconBean> getUser_index_icon() {
        return user_index_icon;
    }

    public List<String> getRoll_dynamics() {
        return roll_dynamics;
    }

    /**
     * One banner, made of two URL strings that are only read through getters.
     */
    public static class BannerListBean {
        private String img_url;
        private String active_url;

        public String getImg_url() {
            return img_url;
        }

        public String getActive_url() {
            return active_url;
        }
    }

    /**
     * A search key offered on the person's home page.
     */
    public static class UserIndexIconBean {
        private String title;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
