package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class friendIntentionerRecommend {
    private int is_first_evaluation;
    private List<DataBean> data;

    public int getIs_first_evaluation() {
        return is_first_evaluation;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
