/*
 * Shared observable form data, built lazily and kept until clear() or setPublish() replaces it, so
 * successive screens fill in the same object. Text fields shown in the UI have @Bindable getters
 * and setters that raise a change event. Numeric criteria such as salary bounds, age, height,
 * gender and the education and work-years indices are stored without notifying, so bound views do
 * not react to them. clear() nulls the instance, so getInstance() afterwards returns a blank form.
 */
package com.norvofen.zlh.bean.push;

import android.databinding.Bindable;

import com.norvofen.zlh.bean.databean.BaseBean;

public class PublishAndDirect extends BaseBean {
    /**
     * Private, so instances come only from getInstance() or setPublish().
     */
    private  PublishAndDirect(){
    }


    private static PublishAndDirect publish;
    public static PublishAndDirect getInstance(){
        if (publish==null){
            publish=new PublishAndDirect();
        }
        return publish;
    }

    /**
     * Callers keeping an earlier reference still see its old values after this.
     */
    public static void clear(){
        publish=null;
    }

    /**
     * Unlike getInstance(), returns null when nothing has been created yet or after clear().
     */
    public static PublishAndDirect getPublish() {
        return publish;
    }

    public static void setPublish(PublishAndDirect publish) {
        PublishAndDirect.publish = publish;
    }



    private int recruit_way;
    private int post_id;
    private int step;
    private String token;
    private int min_salary;
    private int max_salary;
    private String title;
    private String trade;
    private String work_fun;
    /**
     * Starts at -1 rather than 0, so an unset index differs from index 0.
     */
    private int education=-1;
    private int work_years=-1;
    private String province;
    private String city;
    private String county;
    private String detail_address;
    /**
     * salary is a separate display string; min_salary and max_salary are ints set independently,
     * and nothing here keeps them consistent or min below max.
     */
    private String salary;
    /**
     * Public, so assigning it directly skips the change event that setAddress raises.
     */
    public String address;

    private String duty;
    private int min_age;
    private int max_age;
    private int gender;
    private int min_height;
    private int max_height;
    private int face_score;
    private int political_status;

    private String workyears_show;
    private String education_show;
    /**
     * temp_post_id and exist are plain values; nothing in this class links them to post_id.
     */
    private int temp_post_id;
    private boolean exist;

    public int getRecruit_way() {
        return recruit_way;
    }

    public void setRecruit_way(int recruit_way) {
        this.recruit_way = recruit_way;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getMin_salary() {
        return min_salary;
    }

    public void setMin_salary(int min_salary) {
        this.min_salary = min_salary;
    }

    public int getMax_salary() {
        return max_salary;
    }

    public void setMax_salary(int max_salary) {
        this.max_salary = max_salary;
    }
    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Passes a fixed numeric property id to notifyPropertyChanged; each bindable setter uses
        // its own id and must keep it to reach the right listeners.
        notifyPropertyChanged(39);

    }
    @Bindable
    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
        notifyPropertyChanged(40);
    }
    @Bindable
    public String getWork_fun() {
        return work_fun;
    }

    public void setWork_fun(String work_fun) {
        this.work_fun = work_fun;
        notifyPropertyChanged(44);
    }
    @Bindable
    public String getEducation_show() {
        return education_show;
    }

    /**
     * education_show is the display text and education the int index; setting one leaves the other
     * unchanged.
     */
    public void setEducation_show(String education_show) {
        this.education_show = education_show;
        notifyPropertyChanged(10);
    }
    @Bindable
    public String getWorkyears_show() {
        return workyears_show;
    }

    public void setWorkyears_show(String workyears_show) {
        this.workyears_show = workyears_show;
        notifyPropertyChanged(46);
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    /**
     * Named workyears but backed by work_years; the setter raises no change event.
     */
    public int getWorkyears() {
        return work_years;
    }

    public void setWorkyears(int workyears) {
        this.work_years = workyears;
    }
    @Bindable
    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
        notifyPropertyChanged(29);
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

    /**
     * The parameter named area is stored in county.
     */
    public void setCounty(String area) {
        this.county = area;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    @Bindable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(1);
    }
    @Bindable
    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
        notifyPropertyChanged(8);
    }

    public int getMin_age() {
        return min_age;
    }

    /**
     * The min and max pairs for age and height are stored independently, with no check that min is
     * at most max.
     */
    public void setMin_age(int min_age) {
        this.min_age = min_age;
    }

    public int getMax_age() {
        return max_age;
    }

    public void setMax_age(int max_age) {
        this.max_age = max_age;
    }

    /**
     * Gender, face score and political status are ints with no range check here, 0 until set.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getMin_height() {
        return min_height;
    }

    public void setMin_height(int min_height) {
        this.min_height = min_height;
    }

    public int getMax_height() {
        return max_height;
    }

    public void setMax_height(int max_height) {
        this.max_height = max_height;
    }

    public int getFace_score() {
        return face_score;
    }

    public void setFace_score(int face_score) {
        this.face_score = face_score;
    }

    public int getPolitical_status() {
        return political_status;
    }

    public void setPolitical_status(int political_status) {
        this.political_status = political_status;
    }

    public int getTemp_post_id() {
        return temp_post_id;
    }

    public void setTemp_post_id(int temp_post_id) {
        this.temp_post_id = temp_post_id;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
