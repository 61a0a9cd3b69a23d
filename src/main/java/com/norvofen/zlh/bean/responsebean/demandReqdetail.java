/*
 * Holds the detail of one recruitment post: salary range, place, requirements, duty text, the
 * posting enterprise and its HR contact, plus visit and delivery counts. It is a flat holder with
 * one getter and setter per field and no logic. The block comment covers every field except
 * is_delivery, recruit_way, visits_num and delivery_num. Unlike demandPostId, which keeps integer
 * salary bounds, this class stores max_salary and min_salary as strings, so any numeric use needs
 * parsing first.
 */
package com.norvofen.zlh.bean.responsebean;

public class demandReqdetail {
    /**
     post_id	int		招聘信息id
     title	String		标题
     trade	String		行业
     work_fun	String		职能
     salary	String		薪资范围
     max_salary	string		最高
     min_salary	string		最低
     province	String		省份
     city	String		城市
     county	String		区县
     work_years	int		工作年限
     education	int		学历
     recruit_process	int		招聘流程
     duty	String		岗位职责
     enterprise_uid	String		企业代码
     enterprise_name	String		企业名称
     enterprise_logo	String		企业logo
     enterprise_city	String		企业城市
     enterprise_scale	String		公司规模
     enterprise_industry	String		公司行业
     enterprise_longitude	String		公司经度
     enterprise_latitude	String		公司纬度
     address	String		公司地址
     detail_address	String		详细地址
     post_longitude	String		经度
     post_latitude	String		纬度
     hr_avatar	String		hr头像
     hr_name	String		hr名称
     hr_position	String		hr职位
     last_login_time	String		最后登录时间
     */

    private int post_id;

    /**
     * Reads is_delivery, whose field is declared just below this pair; the int is 0 whenever it
     * was never set, which callers cannot tell apart from an explicit 0.
     */
    public int getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(int is_delivery) {
        this.is_delivery = is_delivery;
    }

    private int is_delivery;

    /**
     * Stored as a bare int with no constants or checks, so any value passes through unchanged.
     */
    public int getRecruit_way() {
        return recruit_way;
    }

    public void setRecruit_way(int recruit_way) {
        this.recruit_way = recruit_way;
    }

    private int recruit_way;

    /**
     * post_id is the post's int key and reads 0 until set.
     */
    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    private String title;
    private String trade;
    private String work_fun;
    private String salary;
    /**
     * Both bounds are strings, and comparing them as text gives the wrong order:
     * "12000".compareTo("8000") is negative because '1' sorts before '8', so parse them to numbers
     * before comparing.
     */
    private String max_salary;
    private String min_salary;
    private String province;
    private String city;
    private String county;
    private String detail_address;
    /**
     * work_years, education and recruit_process are plain ints with no range check in their
     * setters.
     */
    private int work_years;
    private int education;
    private int recruit_process;
    private String duty;
    private String enterprise_uid;
    private String enterprise_name;
    private String enterprise_logo;
    private String enterprise_city;
    private String enterprise_scale;
    private String enterprise_industry;
    /**
     * Two coordinate pairs are kept apart, the enterprise's and the post's own, each as strings
     * that need parsing before use on a map.
     */
    private String enterprise_longitude;
    private String enterprise_latitude;
    private String address;
    private String post_longitude;
    private String post_latitude;
    private String hr_avatar;
    private String hr_name;
    private String hr_position;
    /**
     * Kept as the raw string given; nothing here parses it into a time value.
     */
    private String last_login_time;
    /**
     * visits_num and delivery_num are counters whose setters accept any int, negative included.
     */
    private int visits_num;
    private int delivery_num;

    public int getVisits_num() {
        return visits_num;
    }

    public void setVisits_num(int visits_num) {
        this.visits_num = visits_num;
    }

    public int getDelivery_num() {
        return delivery_num;
    }

    public void setDelivery_num(int delivery_num) {
        this.delivery_num = delivery_num;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getWork_fun() {
        return work_fun;
    }

    public void setWork_fun(String work_fun) {
        this.work_fun = work_fun;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    /**
     * Returns the text as stored, which is null when unset; a caller parsing it with
     * Integer.parseInt must handle both null and NumberFormatException.
     */
    public String getMax_salary() {
        return max_salary;
    }

    public void setMax_salary(String max_salary) {
        this.max_salary = max_salary;
    }

    public String getMin_salary() {
        return min_salary;
    }

    public void setMin_salary(String min_salary) {
        this.min_salary = min_salary;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    /**
     * detail_address is separate from address, and the two are set independently, so showing a
     * full location means reading both.
     */
    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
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

    public int getRecruit_process() {
        return recruit_process;
    }

    public void setRecruit_process(int recruit_process) {
        this.recruit_process = recruit_process;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getEnterprise_uid() {
        return enterprise_uid;
    }

    public void setEnterprise_uid(String enterprise_uid) {
        this.enterprise_uid = enterprise_uid;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getEnterprise_logo() {
        return enterprise_logo;
    }

    public void setEnterprise_logo(String enterprise_logo) {
        this.enterprise_logo = enterprise_logo;
    }

    public String getEnterprise_city() {
        return enterprise_city;
    }

    public void setEnterprise_city(String enterprise_city) {
        this.enterprise_city = enterprise_city;
    }

    public String getEnterprise_scale() {
        return enterprise_scale;
    }

    public void setEnterprise_scale(String enterprise_scale) {
        this.enterprise_scale = enterprise_scale;
    }

    public String getEnterprise_industry() {
        return enterprise_industry;
    }

    public void setEnterprise_industry(String enterprise_industry) {
        this.enterprise_industry = enterprise_industry;
    }

    public String getEnterprise_longitude() {
        return enterprise_longitude;
    }

    public void setEnterprise_longitude(String enterprise_longitude) {
        this.enterprise_longitude = enterprise_longitude;
    }

    public String getEnterprise_latitude() {
        return enterprise_latitude;
    }

    public void setEnterprise_latitude(String enterprise_latitude) {
        this.enterprise_latitude = enterprise_latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The post's own longitude, distinct from getEnterprise_longitude; the two may differ because
     * each is set on its own.
     */
    public String getPost_longitude() {
        return post_longitude;
    }

    public void setPost_longitude(String post_longitude) {
        this.post_longitude = post_longitude;
    }

    public String getPost_latitude() {
        return post_latitude;
    }

    public void setPost_latitude(String post_latitude) {
        this.post_latitude = post_latitude;
    }

    /**
     * The HR avatar, name and position are stored flat here, rather than in a nested list as in
     * demandPostId's hr_list.
     */
    public String getHr_avatar() {
        return hr_avatar;
    }

    public void setHr_avatar(String hr_avatar) {
        this.hr_avatar = hr_avatar;
    }

    public String getHr_name() {
        return hr_name;
    }

    public void setHr_name(String hr_name) {
        this.hr_name = hr_name;
    }

    public String getHr_position() {
        return hr_position;
    }

    public void setHr_position(String hr_position) {
        this.hr_position = hr_position;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    /**
     * Stores the reference as given, with no trimming or format check.
     */
    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }
}
