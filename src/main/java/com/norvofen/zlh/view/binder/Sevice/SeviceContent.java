/*
 * Holds the counselor's service list as plain data: a list of posts, each with fields that are
 * read only through getters. No setters and no constructors that take values are declared.
 */
package com.norvofen.zlh.view.binder.Sevice;

import java.util.List;

/**
 * The counselor's position orders; each post shows its enterprise, requirements, served people,
 * income and state.
 */
public class SeviceContent {
    private List<PostListBean> post_list;

    /**
     * Returns the held list itself, or null if none was ever set, so callers should check before
     * iterating.
     */
    public List<PostListBean> getPost_list() {
        return post_list;
    }

    public static class PostListBean {
        private int post_id;
        private String enterprise_logo;
        private String enterprise_name;
        private String title;
        private String city;
        /**
         * Work years and education are numeric codes, not text, so a view must translate them
         * before display.
         */
        private int workyears;
        private int education;
        private int person_count;
        /**
         * Kept as a string, unlike the numeric counts, so it is shown as given without arithmetic.
         */
        private String order_income;
        /**
         * 5 failed, 4 completed, 3 evaluated, 2 waiting for evaluation, anything else in progress.
         */
        private int post_state;

        public int getPost_id() {
            return post_id;
        }

        public String getEnterprise_logo() {
            return enterprise_logo;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getTitle() {
            return title;
        }

        public String getCity() {
            return city;
        }

        public int getWorkyears() {
            return workyears;
        }

        public int getEducation() {
            return education;
        }

        public int getPerson_count() {
            return person_count;
        }

        public String getOrder_income() {
            return order_income;
        }

        public int getPost_state() {
            return post_state;
        }
    }
}
