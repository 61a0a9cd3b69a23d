package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class YetInvite {
    private List<ResumeListBean> resume_list;

    public List<ResumeListBean> getResume_list() {
        return resume_list;
    }

    public static class ResumeListBean {
    }
}
