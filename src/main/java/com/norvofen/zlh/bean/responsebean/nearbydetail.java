/*
 * Describes one nearby candidate: identity, avatar and a unique code; expected salary, city and
 * title as text; work years, education and resume id as ints; an invite flag and a completeness
 * flag. It implements Serializable and every field is a String, int or boolean, so a whole
 * instance can go through Java object serialization.
 */
package com.norvofen.zlh.bean.responsebean;

import java.io.Serializable;

public class nearbydetail implements Serializable {

    /**
     * Under JavaBeans naming, the pair isCompleteBaseInfo/setCompleteBaseInfo exposes a property
     * named completeBaseInfo, not isCompleteBaseInfo. Tools that map by property name see the
     * shorter name.
     */
    private boolean isCompleteBaseInfo;
    private String uid;
    private String name;
    private String avatar;
    private String only_code;
    private String expect_year_salary;
    private String expect_city;
    /**
     * Named work_year here, unlike the work_years used in the other classes of this package, so
     * code copying values between them must map the name by hand.
     */
    private int work_year;
    private int education;
    private int resume_id;
    private String expect_title;
    private int is_invite;

    public int getIs_invite() {
        return is_invite;
    }

    public void setIs_invite(int is_invite) {
        this.is_invite = is_invite;
    }

    public boolean isCompleteBaseInfo() {
        return isCompleteBaseInfo;
    }

    public void setCompleteBaseInfo(boolean completeBaseInfo) {
        isCompleteBaseInfo = completeBaseInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOnly_code() {
        return only_code;
    }

    public void setOnly_code(String only_code) {
        this.only_code = only_code;
    }

    public String getExpect_year_salary() {
        return expect_year_salary;
    }

    public void setExpect_year_salary(String expect_year_salary) {
        this.expect_year_salary = expect_year_salary;
    }

    public String getExpect_city() {
        return expect_city;
    }

    public void setExpect_city(String expect_city) {
        this.expect_city = expect_city;
    }

    public int getWork_year() {
        return work_year;
    }

    public void setWork_year(int work_year) {
        this.work_year = work_year;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getResume_id() {
        return resume_id;
    }

    public void setResume_id(int resume_id) {
        this.resume_id = resume_id;
    }

    public String getExpect_title() {
        return expect_title;
    }

    public void setExpect_title(String expect_title) {
        this.expect_title = expect_title;
    }
}
