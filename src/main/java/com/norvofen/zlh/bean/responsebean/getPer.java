/*
 * Holds personal_advantage and self_evaluation strings. personal_advantage is protected, so
 * subclasses such as getUserPeradv read and write it directly.
 */
package com.norvofen.zlh.bean.responsebean;

public class getPer {
    protected String personal_advantage;
    private String self_evaluation;

    /**
     * Sets only personal_advantage; self_evaluation stays null until setSelf_evaluation is called.
     */
    public getPer(String personal_advantage) {
        this.personal_advantage = personal_advantage;
    }

    public getPer() {
    }

    public String getPersonal_advantage() {
        return personal_advantage;
    }

    public void setPersonal_advantage(String personal_advantage) {
        this.personal_advantage = personal_advantage;
    }

    public String getSelf_evaluation() {
        return self_evaluation;
    }

    public void setSelf_evaluation(String self_evaluation) {
        this.self_evaluation = self_evaluation;
    }

}
