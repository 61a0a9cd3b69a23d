/*
 * Wraps a list of work entries as a single item. Unlike the other wrappers, its field is
 * package-private, so classes in this package can also reach it directly.
 */
package com.norvofen.zlh.view.binder.Resume;

import com.norvofen.zlh.bean.responsebean.personalShowinfo;

import java.util.List;

public class CategoryWork {

    List<personalShowinfo.WorkExpListBean> work_exp_list;

    public CategoryWork(List<personalShowinfo.WorkExpListBean> work_exp_list) {
        this.work_exp_list = work_exp_list;
    }

    public List<personalShowinfo.WorkExpListBean> getWork_exp_list() {
        return work_exp_list;
    }

    public void setWork_exp_list(List<personalShowinfo.WorkExpListBean> work_exp_list) {
        this.work_exp_list = work_exp_list;
    }


}
