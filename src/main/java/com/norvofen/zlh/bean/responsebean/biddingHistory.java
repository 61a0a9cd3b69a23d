/*
 * Wraps a list of PostListBean entries, each a read-only post record with an id, enterprise
 * details, job requirements, salary, headcount, income and a bidding status.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class biddingHistory {
    /**
     * Stays null until assigned, so callers must check it before iterating.
     */
    private List<PostListBean> post_list;

    public List<PostListBean> getPost_list() {
        return post_list;
    }

    public static class PostListBean {
        /**
         * post_id is an int here, so code that compares it with ids held as Strings must convert
         * one side.
         */
        private int post_id;
        private String enterprise_logo;
        private String enterprise_name;
        private String title;
        private String city;
        private String workyears;
        private String education;
        /**
         * year_salary and order_income are Strings and must be parsed before any numeric use.
         */
        private String year_salary;
        private int person_count;
        private String order_income;
        /**
         * An int whose meaning is not defined by this class, and which reads as 0 when unset.
         */
        private int bidding_status;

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

        public String getWorkyears() {
            return workyears;
        }

        public String getEducation() {
            return education;
        }

        public String getYear_salary() {
            return year_salary;
        }

        public int getPerson_count() {
            return person_count;
        }

        public String getOrder_income() {
            return order_income;
        }

        public int getBidding_status() {
            return bidding_status;
        }
    }
}
