/*
 * Wraps a list of project entries as a single item; the list is stored and returned by reference.
 */
package com.norvofen.zlh.view.binder.Resume;

import com.norvofen.zlh.bean.responsebean.personalShowinfo;

import java.util.List;

public class CategoryProject {

    private List<personalShowinfo.ProjectExpListBean> project_exp_list;

    public CategoryProject(List<personalShowinfo.ProjectExpListBean> project_exp_list) {
        this.project_exp_list = project_exp_list;
    }

    public List<personalShowinfo.ProjectExpListBean> getProject_exp_list() {
        return project_exp_list;
    }

    public void setProject_exp_list(List<personalShowinfo.ProjectExpListBean> project_exp_list) {
        this.project_exp_list = project_exp_list;
    }



}
