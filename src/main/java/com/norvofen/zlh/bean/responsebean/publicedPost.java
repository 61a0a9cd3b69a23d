/*
 * Holds a read-only list of post summaries, each with an id, title, city, pay text and creation
 * time; no field is ever assigned here, so unfilled values stay at null or 0.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class publicedPost {
    private List<PostListBean> post_list;

    public List<PostListBean> getPost_list() {
        return post_list;
    }

    public static class PostListBean {
        private int post_id;
        private String title;
        private String city;
        /**
         * work_years and education are int codes, while salary and commission are strings, so
         * callers must format the two kinds of field differently.
         */
        private int work_years;
        private int education;
        private String salary;
        private String commission;
        private String create_time;

        public int getPost_id() {
            return post_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCity() {
            return city;
        }

        public int getWork_years() {
            return work_years;
        }

        public int getEducation() {
            return education;
        }

        public String getSalary() {
            return salary;
        }

        public String getCommission() {
            return commission;
        }

        public String getCreate_time() {
            return create_time;
        }
        /**
         * Declared after the getters, but it is an ordinary instance field and defaults to 0 like
         * the other ints.
         */
        private int recruit_way;

        public int getRecruit_way() {
            return recruit_way;
        }
    }
}
