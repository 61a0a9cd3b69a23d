package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class userBalanceQuerey {
    private float balance;
    private List<BillsBean> bills;

    public float getBalance() {
        return balance;
    }

    public List<BillsBean> getBills() {
        return bills;
    }

    public static class BillsBean {
    }
}
