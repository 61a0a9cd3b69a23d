package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class rcMsg {
    private List<RcMsgDataBean> rc_msg_data;

    public List<RcMsgDataBean> getRc_msg_data() {
        return rc_msg_data;
    }

    public static class RcMsgDataBean {
        private int id;
        private int is_read;
        private String params_str;

        public int getId() {
            return id;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public void setParams_str(String params_str) {
            this.params_str = params_str;
        }
    }
}
