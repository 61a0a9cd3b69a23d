package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class collectCollections {
    private List<ResumeListBean> resume_list;
    private List<EnterpriseListBean> enterprise_list;

    public List<ResumeListBean> getResume_list() {
        return resume_list;
    }

    public List<EnterpriseListBean> getEnterprise_list() {
        return enterprise_list;
    }

    public static class ResumeListBean {
        private String uid;
        private int is_collect;

        public String getUid() {
            return uid;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }

    public static class EnterpriseListBean {
        private String uid;
        private int is_collect;

        public String getUid() {
            return uid;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }
}
