/*
 * Holds one interview invitation as flat fields: enterprise and HR display data, the invited
 * person, the post, salary, address, time, remark, and integer progress and acceptance codes.
 * Coordinates are doubles, while time and salary stay as text. Each accessor reads or writes a
 * single field with no cross-field rules, so any mix of values can be set in any order.
 */
package com.norvofen.zlh.bean.responsebean;

public class inviteDetail {


    /**
     * Paired with enterprise_latitude, declared at the end of the field list. Both default to 0.0,
     * which cannot be told apart from a real zero coordinate if they are never set.
     */
    private double enterprise_longitude;
    private String enterprise_hr_avatar;
    /**
     * process and is_accept are plain ints. The class enforces no set of allowed values, so
     * out-of-range codes pass through unchanged.
     */
    private int process;
    private int interview_id;
    private String enterprise_logo;
    private String enterprise_name;
    private String person_uid;
    private String person_name;
    private String enterprise_uid;
    private String enterprise_hr_name;
    private String post_title;
    private String salary;
    private String address;
    /**
     * Interview time is kept as an unparsed string, and this class assumes no format or time zone.
     */
    private String interview_time;
    private String remark;
    private int is_accept;
    private double enterprise_latitude;


    public double getEnterprise_longitude() {
        return enterprise_longitude;
    }

    public void setEnterprise_longitude(double enterprise_longitude) {

        this.enterprise_longitude = enterprise_longitude;
    }

    public double getEnterprise_latitude() {

        // Double.valueOf boxes the primitive and the double return type unboxes it again, so the
        // caller gets exactly the stored value: 31.2 in gives 31.2 back.
        return Double.valueOf(enterprise_latitude);
    }

    public void setEnterprise_latitude(double enterprise_latitude) {
        this.enterprise_latitude = enterprise_latitude;
    }

    public String getEnterprise_hr_avatar() {
        return enterprise_hr_avatar;
    }

    public void setEnterprise_hr_avatar(String enterprise_hr_avatar) {
        this.enterprise_hr_avatar = enterprise_hr_avatar;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public int getInterview_id() {
        return interview_id;
    }

    public void setInterview_id(int interview_id) {
        this.interview_id = interview_id;
    }

    public String getEnterprise_logo() {
        return enterprise_logo;
    }

    public void setEnterprise_logo(String enterprise_logo) {
        this.enterprise_logo = enterprise_logo;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getPerson_uid() {
        return person_uid;
    }

    public void setPerson_uid(String person_uid) {
        this.person_uid = person_uid;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getEnterprise_uid() {
        return enterprise_uid;
    }

    public void setEnterprise_uid(String enterprise_uid) {
        this.enterprise_uid = enterprise_uid;
    }

    public String getEnterprise_hr_name() {
        return enterprise_hr_name;
    }

    public void setEnterprise_hr_name(String enterprise_hr_name) {
        this.enterprise_hr_name = enterprise_hr_name;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInterview_time() {
        return interview_time;
    }

    public void setInterview_time(String interview_time) {
        this.interview_time = interview_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIs_accept() {
        return is_accept;
    }

    public void setIs_accept(int is_accept) {
        this.is_accept = is_accept;
    }
}
