package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class unpayRecruitk {
    private List<UnpayPostListBean> unpay_post_list;

    public List<UnpayPostListBean> getUnpay_post_list() {
        return unpay_post_list;
    }

    public static class UnpayPostListBean {
    }
}
