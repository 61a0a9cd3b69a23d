package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class withdrawalRecords {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
    }
}
