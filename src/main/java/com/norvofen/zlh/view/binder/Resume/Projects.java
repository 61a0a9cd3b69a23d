/*
 * Wraps a list of resumedetail.ProjectExpListBean in a single object; the no-argument constructor
 * leaves the list null.
 */
package com.norvofen.zlh.view.binder.Resume;

import com.norvofen.zlh.bean.responsebean.resumedetail;

import java.util.List;

public class Projects {
    List<resumedetail.ProjectExpListBean> project_exp_list;

    public Projects() {
    }

    public Projects(List<resumedetail.ProjectExpListBean> project_exp_list) {
        this.project_exp_list = project_exp_list;
    }
}
