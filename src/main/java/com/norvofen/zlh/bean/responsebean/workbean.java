/*
 * Wraps a list of resumedetail.WorkExpListBean. The no-argument constructor leaves the list null,
 * and the other constructor stores the given list reference as it is.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class workbean {
    List<resumedetail.WorkExpListBean> work_exp_list;

    public workbean() {
    }

    public workbean(List<resumedetail.WorkExpListBean> work_exp_list) {
        this.work_exp_list = work_exp_list;
    }

    public List<resumedetail.WorkExpListBean> getWork_exp_list() {
        return work_exp_list;
    }

    public void setWork_exp_list(List<resumedetail.WorkExpListBean> work_exp_list) {
        this.work_exp_list = work_exp_list;
    }
}
