/*
 * Plain mutable value object for eight profile fields, each with a getter and a setter. The two
 * constructors fill different subsets of the fields, so which ones start at Java defaults (null, 0
 * or false) depends on the constructor used. CounselorOtherInfoViewBinder reads only onlycode,
 * seviceNum, talent_trades and talent_field from it.
 */
package com.norvofen.zlh.view.binder.publish;

public class CounselorOtherInfo {

    //用户认证码，统计用户的串
    private String onlycode;
    //服务采单数
    private String seviceNum;

    //        talent_field:当前职位、
    private String talent_field;
    //        talent_trades:擅长行业、
    private String talent_trades;
    //        person_follow_count:关注人数
    private int person_follow_count;
    private String telephone;
    /**
     * Set only through setAsserts, since neither constructor assigns it.
     */
    private String asserts;
    /**
     * Stays false unless the six-argument constructor or setHideTelephone sets it.
     */
    private boolean hideTelephone;

    public String getSeviceNum() {
        return seviceNum;
    }

    public void setSeviceNum(String seviceNum) {
        this.seviceNum = seviceNum;
    }

    public String getAsserts() {
        return asserts;
    }

    public void setAsserts(String asserts) {
        this.asserts = asserts;
    }

    public String getTalent_field() {
        return talent_field;
    }

    public void setTalent_field(String talent_field) {
        this.talent_field = talent_field;
    }

    public int getPerson_follow_count() {
        return person_follow_count;
    }

    public void setPerson_follow_count(int person_follow_count) {
        this.person_follow_count = person_follow_count;
    }

    public String getTalent_trades() {
        return talent_trades;
    }

    public void setTalent_trades(String talent_trades) {
        this.talent_trades = talent_trades;
    }

    public String getOnlycode() {
        return onlycode;
    }

    public void setOnlycode(String onlycode) {
        this.onlycode = onlycode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public boolean isHideTelephone() {
        return hideTelephone;
    }

    public void setHideTelephone(boolean hideTelephone) {
        this.hideTelephone = hideTelephone;
    }
    /**
     * Sets five fields and leaves seviceNum and asserts null and hideTelephone false.
     */
    public CounselorOtherInfo(String talent_field, int person_follow_count, String talent_trades, String onlycode, String telephone) {
        this.talent_field = talent_field;
        this.person_follow_count = person_follow_count;
        this.talent_trades = talent_trades;
        this.onlycode = onlycode;
        this.telephone = telephone;
    }

    /**
     * Leaves person_follow_count at 0 and asserts null. Its arguments come in a different order
     * from the other constructor, with talent_trades second and no follow count.
     */
    public CounselorOtherInfo(String talent_field, String talent_trades, String onlycode, String telephone,boolean hideTelephone,String seviceNum) {
        this.talent_field = talent_field;
        this.talent_trades = talent_trades;
        this.onlycode = onlycode;
        this.telephone = telephone;
        this.hideTelephone = hideTelephone;
        this.seviceNum=seviceNum;
    }
}
