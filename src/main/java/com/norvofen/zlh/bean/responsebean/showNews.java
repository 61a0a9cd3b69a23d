/*
 * Holds a news feed reply made of two lists, community news entries and banner entries, each
 * element a static nested bean. The outer accessors pass the lists through directly, so each list
 * is null until set, and a caller that changes a returned list changes the one stored here. Each
 * CommunityNewsListsBean carries author display data, a title, a source, a time, counts, int
 * flags, image URLs and an indexPage int. BanerListBean pairs an image URL with text and a target
 * URL.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

/**
 * 动态信息
 */

public class showNews {

    /**
     * Each list is the exact reference passed to its setter; no copy is made.
     */
    private List<CommunityNewsListsBean> community_news_lists;
    private List<BanerListBean> baner_list;

    public List<CommunityNewsListsBean> getCommunity_news_lists() {
        return community_news_lists;
    }

    public void setCommunity_news_lists(List<CommunityNewsListsBean> community_news_lists) {
        this.community_news_lists = community_news_lists;
    }

    public List<BanerListBean> getBaner_list() {
        return baner_list;
    }

    public void setBaner_list(List<BanerListBean> baner_list) {
        this.baner_list = baner_list;
    }


    public static class CommunityNewsListsBean {

        private String avatar;
        /**
         * is_official, is_like and is_eval are ints rather than booleans, and each reads as 0
         * until set.
         */
        private int is_official;
        private String enterprise_name;
        private String name;
        /**
         * news_imgs is null when unset, so a caller iterating over it needs a null check; an empty
         * list and a missing one stay distinct.
         */
        private List<String> news_imgs;
        private int news_id;
        private String news_title;
        private String news_source;
        private String news_public_time;
        /**
         * The like and comment counts are stored as given. Nothing here updates them when is_like
         * or is_eval changes, so keeping them in step is left to the caller.
         */
        private int news_like_nums;
        private int news_eval_nums;
        private String news_source_url;
        private int is_like;
        private int is_eval;
        /**
         * indexPage is a plain int with its own getter and setter and reads as 0 until set; no
         * other member of this class reads it.
         */
        private int indexPage;

        public int getIndexPage() {
            return indexPage;
        }

        public void setIndexPage(int indexPage) {
            this.indexPage = indexPage;
        }

        public String getNews_source_url() {
            return news_source_url;
        }

        public void setNews_source_url(String news_source_url) {
            this.news_source_url = news_source_url;
        }

        public int getNews_id() {
            return news_id;
        }

        public void setNews_id(int news_id) {
            this.news_id = news_id;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getNews_source() {
            return news_source;
        }

        public void setNews_source(String news_source) {
            this.news_source = news_source;
        }

        public String getNews_public_time() {
            return news_public_time;
        }

        public void setNews_public_time(String news_public_time) {
            this.news_public_time = news_public_time;
        }

        public int getNews_like_nums() {
            return news_like_nums;
        }

        public void setNews_like_nums(int news_like_nums) {
            this.news_like_nums = news_like_nums;
        }

        public int getNews_eval_nums() {
            return news_eval_nums;
        }

        public void setNews_eval_nums(int news_eval_nums) {
            this.news_eval_nums = news_eval_nums;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public int getIs_eval() {
            return is_eval;
        }

        public void setIs_eval(int is_eval) {
            this.is_eval = is_eval;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getIs_official() {
            return is_official;
        }

        public void setIs_official(int is_official) {
            this.is_official = is_official;
        }

        public List<String> getNews_imgs() {
            return news_imgs;
        }

        public void setNews_imgs(List<String> news_imgs) {
            this.news_imgs = news_imgs;
        }
    }

    /**
     * Banner entry made of three Strings, each null until set.
     */
    public static class BanerListBean {
        private String img_url;
        private String text;
        private String active_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getActive_url() {
            return active_url;
        }

        public void setActive_url(String active_url) {
            this.active_url = active_url;
        }
    }
}
