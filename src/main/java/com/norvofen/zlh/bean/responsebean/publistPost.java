/*
 * Carries a list of post summaries together with a separate list of post ids; both are exposed
 * only through getters and stay null unless filled from outside.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class publistPost {
    private List<PostListBean> post_list;
    /**
     * A separate list from post_list; no code here ties its entries to each bean's own post_id, so
     * the two lists may differ in order or length.
     */
    private List<Integer> post_id_list;

    public List<PostListBean> getPost_list() {
        return post_list;
    }

    public List<Integer> getPost_id_list() {
        return post_id_list;
    }

    public static class PostListBean {
        private String title;
        private String city;
        private int workyears;
        private int education;
        private int interview_days;
        private int num;
        /**
         * salary is an int here, unlike the string salary fields in other beans of this package.
         */
        private int salary;
        private int post_id;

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

        public int getInterview_days() {
            return interview_days;
        }

        public int getNum() {
            return num;
        }

        public int getSalary() {
            return salary;
        }

        public int getPost_id() {
            return post_id;
        }
    }
}
