package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class positionDetailorder {
    private PostBean post;
    private EnterpriseBean enterprise;
    private List<CandidatesBean> candidates;

    public PostBean getPost() {
        return post;
    }

    public EnterpriseBean getEnterprise() {
        return enterprise;
    }

    public List<CandidatesBean> getCandidates() {
        return candidates;
    }

    public static class PostBean extends postDetail.PostBean {
    }

    public static class EnterpriseBean {
    }

    public static class CandidatesBean {
        private int index;

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
