package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class useroutputlist {
    private List<BillsBean> bills;

    public List<BillsBean> getBills() {
        return bills;
    }

    public static class BillsBean {
    }
}
