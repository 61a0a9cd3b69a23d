/*
 * Holds the invited_data list of InvitedDataBean entries. Each entry pairs an interview id with a
 * person's uid, name and avatar, a post title, an interview time and an int process. The list and
 * every field are set and read through plain accessors with no checks, so an unset list is null
 * and an unset int is 0.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class revokeInterview {

    private List<InvitedDataBean> invited_data;

    public List<InvitedDataBean> getInvited_data() {
        return invited_data;
    }

    public void setInvited_data(List<InvitedDataBean> invited_data) {
        this.invited_data = invited_data;
    }

    /**
     * One invitation entry. Besides the fields in the sample comment, it carries uid and
     * person_name, both strings.
     */
    public static class InvitedDataBean {
        /**
         * interview_id : 1
         * person_avatar : person_avatar_url
         * post_title : post_title
         * interview_time : interview_time
         * process : 1
         */

        private String uid;
        private int interview_id;
        private String person_name;
        private String person_avatar;
        private String post_title;
        /**
         * Interview time stays text, and no parsing or ordering happens here.
         */
        private String interview_time;
        /**
         * An int this class does not interpret. The sample shows 1, and it reads 0 when unset.
         */
        private int process;

        public int getInterview_id() {
            return interview_id;
        }

        public void setInterview_id(int interview_id) {
            this.interview_id = interview_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getPerson_avatar() {
            return person_avatar;
        }

        public void setPerson_avatar(String person_avatar) {
            this.person_avatar = person_avatar;
        }

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public String getInterview_time() {
            return interview_time;
        }

        public void setInterview_time(String interview_time) {
            this.interview_time = interview_time;
        }

        public int getProcess() {
            return process;
        }

        public void setProcess(int process) {
            this.process = process;
        }
    }
}
