/*
 * Holds a list of PostInvitarBean entries, each pairing an int post_id with interview_nums.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class InterviewNums {

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<PostInvitarBean> post_invitar;

    public List<PostInvitarBean> getPost_invitar() {
        return post_invitar;
    }

    public void setPost_invitar(List<PostInvitarBean> post_invitar) {
        this.post_invitar = post_invitar;
    }

    public static class PostInvitarBean {

        private int post_id;
        /**
         * interview_nums is stored as a String, so numeric use needs parsing; for example,
         * Integer.parseInt("3") gives 3.
         */
        private String interview_nums;

        public int getPost_id() {
            return post_id;
        }

        public void setPost_id(int post_id) {
            this.post_id = post_id;
        }

        public String getInterview_nums() {
            return interview_nums;
        }

        public void setInterview_nums(String interview_nums) {
            this.interview_nums = interview_nums;
        }
    }
}
