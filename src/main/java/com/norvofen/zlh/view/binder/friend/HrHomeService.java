/*
 * Wraps a list of order entries so the list binder can render the whole list as one row; the
 * constructor stores the reference it is given.
 */
package com.norvofen.zlh.view.binder.friend;

import com.norvofen.zlh.bean.responsebean.friendHrHomePage;

import java.util.List;

public class HrHomeService {
    List<friendHrHomePage.OrderListBean> list;

    public HrHomeService(List<friendHrHomePage.OrderListBean> list) {
        this.list = list;
    }
}
