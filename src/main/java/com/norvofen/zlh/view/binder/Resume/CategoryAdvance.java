/*
 * Wraps the personal advantage text in a mutable holder with a getter and a setter.
 */
package com.norvofen.zlh.view.binder.Resume;

public class CategoryAdvance {

    private String personal_advantage;

    public CategoryAdvance(String personal_advantage) {
        this.personal_advantage = personal_advantage;
    }

    public String getPersonal_advantage() {
        return personal_advantage;
    }

    public void setPersonal_advantage(String personal_advantage) {
        this.personal_advantage = personal_advantage;
    }
}
