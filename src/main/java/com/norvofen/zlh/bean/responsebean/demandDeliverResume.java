package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class demandDeliverResume {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String post_id;
        private String uid;
        private int is_read;

        public String getPost_id() {
            return post_id;
        }

        public String getUid() {
            return uid;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }
}
