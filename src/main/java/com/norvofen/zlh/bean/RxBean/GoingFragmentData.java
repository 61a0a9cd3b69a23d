/*
 * Carries a post id and a recruitment process value on top of BaseRxBean, the same pair
 * DirectFragmentData holds without its salary, work years and education.
 */
package com.norvofen.zlh.bean.RxBean;

public class GoingFragmentData extends BaseRxBean {
    int post_id;
    int recruit_process;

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
