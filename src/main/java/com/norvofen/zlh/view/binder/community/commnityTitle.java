/*
 * Data for the community head row: the binder shows number as an unread count only when it is
 * above zero, and hides the banner when baner_list is null or empty.
 */
package com.norvofen.zlh.view.binder.community;

import com.norvofen.zlh.bean.responsebean.showNews;

import java.util.List;

/**
 * Head row of the first community tab: the banners and the count of unread messages.
 */
public class commnityTitle {
    int number;
    List<showNews.BanerListBean> baner_list;

    public void setNumber(int number) {
        this.number = number;
    }

    public void setBaner_list(List<showNews.BanerListBean> baner_list) {
        this.baner_list = baner_list;
    }
}
