/*
 * Holds a list of message records; each record's title, content, action type and time can only be
 * read, while is_read and params_str can also be changed through setters.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class rcMsg {
    private List<RcMsgDataBean> rc_msg_data;

    public List<RcMsgDataBean> getRc_msg_data() {
        return rc_msg_data;
    }

    public static class RcMsgDataBean {
        private String title;
        private String content;
        private String action_type;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAction_type() {
            return action_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getParams_str() {
            return params_str;
        }

        /**
         * Declared after the getters that use them; field order has no effect on how the class
         * behaves.
         */
        private int id;
        private int is_read;
        private String params_str;

        public int getId() {
            return id;
        }

        /**
         * is_read and params_str are the only fields with setters, so they are the only values
         * code can change once the record exists.
         */
        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public void setParams_str(String params_str) {
            this.params_str = params_str;
        }
    }
}
