/*
 * Carries three ids named pro_id, edu_id and work_id on top of BaseRxBean, each read and written
 * unchanged and 0 until set.
 */
package com.norvofen.zlh.bean.RxBean;

public class ResumeCategoryRx extends BaseRxBean {
    int pro_id;
    int edu_id;
    int work_id;

    public int getPro_id() {
        return pro_id;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public int getEdu_id() {
        return edu_id;
    }

    public void setEdu_id(int edu_id) {
        this.edu_id = edu_id;
    }

    public int getWork_id() {
        return work_id;
    }

    public void setWork_id(int work_id) {
        this.work_id = work_id;
    }
}
