/*
 * Wraps a list of education entries so the list can be used as a single item.
 */
package com.norvofen.zlh.view.binder.Resume;

import com.norvofen.zlh.bean.responsebean.personalShowinfo;

import java.util.List;

public class CategoryEdu {

    /**
     * The list given to the constructor or setter is stored by reference, so later changes to it
     * are seen through the getter.
     */
    private List<personalShowinfo.EducationExpListBean> education_exp_list;

    public CategoryEdu(List<personalShowinfo.EducationExpListBean> education_exp_list) {
        this.education_exp_list = education_exp_list;
    }

    public List<personalShowinfo.EducationExpListBean> getEducation_exp_list() {
        return education_exp_list;
    }

    public void setEducation_exp_list(List<personalShowinfo.EducationExpListBean> education_exp_list) {
        this.education_exp_list = education_exp_list;
    }



}
