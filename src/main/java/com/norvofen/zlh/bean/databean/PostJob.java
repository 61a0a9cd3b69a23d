/*
 * Gson-mapped job posting form kept as one lazily created shared instance, so screens filling
 * different parts of the form all write to the same object. Fields are public and also have
 * accessors, but Gson reads the fields. JSON keys therefore come from field names or their
 * @SerializedName values, never from accessor names. Several choices exist twice: once as an int
 * index under one key and once as a String under a separate key.
 */
package com.norvofen.zlh.bean.databean;

import com.google.gson.annotations.SerializedName;

public class PostJob  {
    /**
     * Private, so instances come only from instance() or setPostJob(), keeping one shared form.
     */
    private PostJob(){

    }
    /**
     * Creates the shared form on first use; later calls return the same object until clean() or
     * setPostJob() replaces it.
     */
    public static PostJob instance(){
        if (postJob==null){
            postJob=new PostJob();
        }
        return postJob;
    }

    /**
     * Swaps in a fresh blank form rather than null, so instance() keeps returning non-null;
     * callers still holding the old reference keep seeing its old values.
     */
    public void clean(){
        postJob=new PostJob();
    }
    /**
     * Static, so Gson skips it by default and it never appears in the serialized form.
     */
    private static PostJob postJob;
    /**
     * Unannotated fields like this one are serialized under their own field name; Gson leaves null
     * String fields out by default, so unset text is omitted rather than sent empty.
     */
    public String public_id;

    public String title;

    public String enterprise_uid;

    public String work_type;

    public String duty;

    public String processing_years_string;

    public String stock;

    public String social_security;

    public String vacation;

    public String age;

    public String hometown;

    public String height;

    public String month_salary;

    public String year_salary_show;

    public  String province;

    public  String city;

    public  String county;

    public String token;

    /**
     * Numeric fields start at 0 unless initialised here; education_index starts at 2 and
     * year_salary at -1, and those defaults are what gets serialized if nothing is set.
     */
    @SerializedName("workyears")
    public int req_workyears=0;

    @SerializedName("req_num")
    public int req_nums=0;

    @SerializedName("interview_days")
    public int req_interview_days=0;

    @SerializedName("education")
    public int education_index=2;

    @SerializedName("work_status")
    public int work_type_index;

    @SerializedName("face_score")
    public int face_score_index;

    @SerializedName("gender")
    public int gender_index;

    @SerializedName("political_status")
    public int political_status_index;

    @SerializedName("salary")
    public int year_salary=-1;

    @SerializedName("require")
    public String post_requirements;

    @SerializedName("detail_address")
    public  String detailed_address;

    /**
     * work_address goes out under the key address, and detailed_address above under
     * detail_address.
     */
    @SerializedName("address")
    public String work_address;

    @SerializedName("face_score_ignore")
    public String face_score;

    /**
     * The String education is serialized under education_ingore, while education_index is
     * serialized under education, so getEducation()/setEducation() touch the text, not the key
     * named education.
     */
    @SerializedName("education_ingore")
    public String education;

    @SerializedName("political_status_ignore")
    public String political_status;

    @SerializedName("gender_ignore")
    public String  gender;

    @SerializedName("benefits")
    public String other_benefits;

    public String getPublic_id() {
        return public_id;
    }

    /**
     * Static accessors read and replace the shared instance directly; setPostJob(null) makes the
     * next instance() build a new blank one.
     */
    public static PostJob getPostJob() {
        return postJob;
    }

    public static void setPostJob(PostJob postJob) {
        PostJob.postJob = postJob;
    }

    public void setPublic_id(String public_id) {
        this.public_id = public_id;
    }

    /**
     * Named post_title but backed by the title field, which is serialized under the key title.
     */
    public String getPost_title() {
        return title;
    }

    public void setPost_title(String post_title) {
        this.title = post_title;
    }

    public String getEnterprise_uid() {
        return enterprise_uid;
    }

    public void setEnterprise_uid(String enterprise_uid) {
        this.enterprise_uid = enterprise_uid;
    }

    public String getWork_type() {
        return work_type;
    }

    public void setWork_type(String work_type) {
        this.work_type = work_type;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getPost_requirements() {
        return post_requirements;
    }

    public void setPost_requirements(String post_requirements) {
        this.post_requirements = post_requirements;
    }

    public int getReq_workyears() {
        return req_workyears;
    }

    public void setReq_workyears(int req_workyears) {
        this.req_workyears = req_workyears;
    }

    public String getProcessing_years_string() {
        return processing_years_string;
    }

    public void setProcessing_years_string(String processing_years_string) {
        this.processing_years_string = processing_years_string;
    }

    public int getReq_nums() {
        return req_nums;
    }

    public void setReq_nums(int req_nums) {
        this.req_nums = req_nums;
    }

    public int getReq_interview_days() {
        return req_interview_days;
    }

    public void setReq_interview_days(int req_interview_days) {
        this.req_interview_days = req_interview_days;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getSocial_security() {
        return social_security;
    }

    public void setSocial_security(String social_security) {
        this.social_security = social_security;
    }

    public String getVacation() {
        return vacation;
    }

    public void setVacation(String vacation) {
        this.vacation = vacation;
    }

    /**
     * other_benefits is serialized under the key benefits.
     */
    public String getOther_benefits() {
        return other_benefits;
    }

    public void setOther_benefits(String other_benefits) {
        this.other_benefits = other_benefits;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getPolitical_status() {
        return political_status;
    }

    public void setPolitical_status(String political_status) {
        this.political_status = political_status;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getFace_score() {
        return face_score;
    }

    public void setFace_score(String face_score) {
        this.face_score = face_score;
    }

    public String getMonth_salary() {
        return month_salary;
    }

    public void setMonth_salary(String month_salary) {
        this.month_salary = month_salary;
    }

    /**
     * Returns -1 if never set, which is distinct from a salary value of 0.
     */
    public int getYear_salary() {
        return year_salary;
    }

    public void setYear_salary(int year_salary) {
        this.year_salary = year_salary;
    }

    public String getWork_address() {
        return work_address;
    }

    public void setWork_address(String work_address) {
        this.work_address = work_address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    /**
     * getDetails/setDetails read and write detailed_address, which serializes under
     * detail_address.
     */
    public String getDetails() {
        return detailed_address;
    }

    public void setDetails(String details) {
        this.detailed_address = details;
    }
}
