package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class userentrust {
    private int is_fillinfo;
    private int is_expect_fillinfo;
    private int all_count;
    private int over_count;
    private List<HrListBean> hr_list;
    private List<NewEntrustBean> new_entrust;
    private List<RecommendEntrustBean> recommend_entrust;

    public int getIs_fillinfo() {
        return is_fillinfo;
    }

    public int getIs_expect_fillinfo() {
        return is_expect_fillinfo;
    }

    public int getAll_count() {
        return all_count;
    }

    public int getOver_count() {
        return over_count;
    }

    public List<HrListBean> getHr_list() {
        return hr_list;
    }

    public List<NewEntrustBean> getNew_entrust() {
        return new_entrust;
    }

    public List<RecommendEntrustBean> getRecommend_entrust() {
        return recommend_entrust;
    }

    public static class HrListBean {
    }

    public static class NewEntrustBean {
    }

    public static class RecommendEntrustBean {
    }
}
