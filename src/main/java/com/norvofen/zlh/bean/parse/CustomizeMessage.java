/*
 * Read-only model of a custom message: a title, an action_type string and a nested ParamsBean.
 * ParamsBean holds optional post, interview, order and payment ids, a receiver, a url, a user_type
 * and an end_time. No setters exist, so the fields are filled by direct field writes and stay null
 * or 0 where absent.
 */
package com.norvofen.zlh.bean.parse;

public class CustomizeMessage {
    private String title;
    private String action_type;
    private ParamsBean params;

    public String getTitle() {
        return title;
    }

    public String getAction_type() {
        return action_type;
    }

    public ParamsBean getParams() {
        return params;
    }

    /**
     * Each getter returns the raw field, so an int id missing from the message reads as 0, not
     * null, and callers cannot tell an absent id from a zero.
     */
    public static class ParamsBean {
        private int post_id;
        private String uid;
        private int interview_id;
        private int order_id;
        private String order_no;
        private int pay_id;
        private String receiver_uid;
        private String receiver_name;
        private String url;
        private int user_type;
        private String end_time;

        public int getPost_id() {
            return post_id;
        }

        public String getUid() {
            return uid;
        }

        public int getInterview_id() {
            return interview_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getPay_id() {
            return pay_id;
        }

        public String getReceiver_uid() {
            return receiver_uid;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getUrl() {
            return url;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
