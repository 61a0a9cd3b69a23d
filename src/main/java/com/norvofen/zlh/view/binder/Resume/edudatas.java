/*
 * Response bean that carries a list of education-experience entries, either passed to the
 * constructor or left null by the no-argument one.
 */
package com.norvofen.zlh.view.binder.Resume;

import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.resumedetail;

import java.util.List;

public class edudatas extends BaseReopenseBean {
    List<resumedetail.EducationExpListBean> education_exp_list;

    public edudatas() {
    }

    public edudatas(List<resumedetail.EducationExpListBean> education_exp_list) {
        this.education_exp_list = education_exp_list;
    }
}
