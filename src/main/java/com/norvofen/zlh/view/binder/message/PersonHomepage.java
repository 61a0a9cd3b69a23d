/*
 * Wraps one list of ExpDataBean entries, set once by the constructor and read by
 * PersonHomepageViewBinder through this package-private field.
 */
package com.norvofen.zlh.view.binder.message;

import com.norvofen.zlh.bean.responsebean.friendPersonalHomePage;

import java.util.List;

public class PersonHomepage {
    List<friendPersonalHomePage.DataBean.ExpDataBean> exp_data;

    public PersonHomepage(List<friendPersonalHomePage.DataBean.ExpDataBean> exp_data) {
        this.exp_data = exp_data;
    }
}
