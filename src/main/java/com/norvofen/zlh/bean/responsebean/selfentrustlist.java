package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class selfentrustlist {
    private List<EntrustedListBean> entrusted_list;
    private List<UnentrustListBean> unentrust_list;

    public List<EntrustedListBean> getEntrusted_list() {
        return entrusted_list;
    }

    public List<UnentrustListBean> getUnentrust_list() {
        return unentrust_list;
    }

    public static class EntrustedListBean {
        private boolean is_line;

        public void setIs_line(boolean is_line) {
            this.is_line = is_line;
        }
    }

    public static class UnentrustListBean {
        private boolean is_line;

        public void setIs_line(boolean is_line) {
            this.is_line = is_line;
        }
    }
}
