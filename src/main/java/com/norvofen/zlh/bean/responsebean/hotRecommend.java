package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class hotRecommend {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
