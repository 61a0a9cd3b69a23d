/*
 * Wraps one list of personalShowinfo.WorkExpListBean entries. With only the one-argument
 * constructor, the list is supplied at creation, and the getter returns that same reference.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class getWorkexp {
    List<personalShowinfo.WorkExpListBean> work_exp_list;

    public getWorkexp(List<personalShowinfo.WorkExpListBean> work_exp_list) {
        this.work_exp_list = work_exp_list;
    }

    public List<personalShowinfo.WorkExpListBean> getWork_exp_list() {
        return work_exp_list;
    }

    public void setWork_exp_list(List<personalShowinfo.WorkExpListBean> work_exp_list) {
        this.work_exp_list = work_exp_list;
    }
}
