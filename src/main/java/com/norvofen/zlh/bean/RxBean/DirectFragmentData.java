/*
 * Carries a post id, a recruitment process value, salary text, work years and education on top of
 * BaseRxBean, each through plain accessors.
 */
package com.norvofen.zlh.bean.RxBean;

public class DirectFragmentData extends BaseRxBean {
    int post_id;
    int recruit_process;
    /**
     * Kept as text, so no arithmetic or range check happens here.
     */
    String salary;

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public int getWork_years() {
        return work_years;
    }

    public void setWork_years(int work_years) {
        this.work_years = work_years;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    /**
     * Declared after their accessors, which Java allows since field order does not matter; both
     * read 0 until set.
     */
    int work_years;
    int education;

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public int getRecruit_process() {
        return recruit_process;
    }

    public void setRecruit_process(int recruit_process) {
        this.recruit_process = recruit_process;
    }
}
