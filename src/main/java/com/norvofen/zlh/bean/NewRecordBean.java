/*
 * Holds one profile being entered across screens as a single shared instance. instance creates it
 * on first use, setInstance swaps in another object, and clear drops it so the next instance call
 * starts blank. Text fields that views display have a @Bindable getter and a setter that stores
 * the value and then reports one fixed property id; the remaining fields, including every int
 * field, are stored without any notification. Two int overloads at the end convert to text and
 * reuse the notifying setters.
 */
package com.norvofen.zlh.bean;

import android.databinding.Bindable;

import com.norvofen.zlh.bean.databean.BaseBean;

/**
 * Ids given to notifyPropertyChanged are those of the shipped ActivityNewRecordBinding.
 */
public class NewRecordBean extends BaseBean {
    /**
     * The single shared object; it is null until instance or setInstance assigns it, and null
     * again after clear.
     */
    private static NewRecordBean newRecordBean;

    private String token;
    private String page_type;
    private String name;
    private String gender;
    private String birth;
    private String telephone;
    private String email;
    private String qq_id;
    private String wx_id;
    private String id_card;
    private String height;
    private String face_score;
    private String highest_edu;
    private String work_status;
    private String workyears_show;
    private String marriedShow;
    private String current_year_salary;
    private String expect_year_salary;
    private String expect_job;
    private String expect_trade;
    private String native_place;
    private String address;
    private String work_address;
    private String political_status;
    private String religious_beliefs;
    private String personality_temper;
    private String special_interest;
    private String professional_experience;
    private String father_job;
    private String father_occupation;
    private String mother_job;
    private String mother_occupation;
    private int genderIndex;
    private int highest_edu_index;
    private int face_score_index;
    private int political_status_index;
    private int work_status_index;
    private int married;
    private int workyears;
    private int work_year;
    private int education;
    private String avatar;
    private String expect_position;
    private String wechat_num;
    private String live_address;
    private String live_province;
    private String live_city;
    private String live_county;
    private String live_details;
    private String province;
    private String city;
    private String county;
    private String details;

    /**
     * A public field that is read and written directly, with no getter, no setter and no
     * notification.
     */
    public String uid;

    /**
     * The constructor is private, so outside code obtains the bean through instance() rather than
     * new.
     */
    private NewRecordBean() {
    }

    /**
     * Lazily creates the bean on the first call and returns that same object on every later call,
     * until clear or setInstance replaces it.
     */
    public static NewRecordBean instance() {
        if (newRecordBean == null) {
            newRecordBean = new NewRecordBean();
        }
        return newRecordBean;
    }

    /**
     * Replaces the shared object outright; passing null has the same effect as clear. Views
     * already bound to the old object keep that object, so they must be rebound to see the new
     * one.
     */
    public static void setInstance(NewRecordBean bean) {
        newRecordBean = bean;
    }

    /**
     * Drops the shared object without touching its fields. Anyone still holding it keeps its
     * values, and the next instance call builds a new bean whose strings are null and whose ints
     * are 0.
     */
    public static void clear() {
        newRecordBean = null;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    @Bindable
    public String getName() {
        return name;
    }

    /**
     * Stores the value, then reports id 39. notifyPropertyChanged reaches only observers of that
     * id, so a view bound to name refreshes only when its binding listens for 39. Changing the
     * number here without changing the binding silently stops the update.
     */
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(39);
    }

    @Bindable
    public String getGender() {
        return gender;
    }

    /**
     * Reports id 22. Both setGender overloads end here, so a gender set as an int also reaches
     * observers.
     */
    public void setGender(String gender) {
        this.gender = gender;
        notifyPropertyChanged(22);
    }

    @Bindable
    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
        notifyPropertyChanged(2);
    }

    @Bindable
    public String getTelephone() {
        return telephone;
    }

    /**
     * Reports id 62. The setter does no format check, so any string, null included, is stored and
     * shown.
     */
    public void setTelephone(String telephone) {
        this.telephone = telephone;
        notifyPropertyChanged(62);
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(14);
    }

    @Bindable
    public String getQq_id() {
        return qq_id;
    }

    public void setQq_id(String qq_id) {
        this.qq_id = qq_id;
        notifyPropertyChanged(51);
    }

    public String getWx_id() {
        return wx_id;
    }

    public void setWx_id(String wx_id) {
        this.wx_id = wx_id;
    }

    @Bindable
    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
        notifyPropertyChanged(27);
    }

    @Bindable
    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
        // Reports id 24 for height. The value is kept as text, so no unit or range is enforced
        // here.
        notifyPropertyChanged(24);
    }

    @Bindable
    public String getFace_score() {
        return face_score;
    }

    public void setFace_score(String face_score) {
        this.face_score = face_score;
        notifyPropertyChanged(18);
    }

    @Bindable
    public String getHighest_edu() {
        return highest_edu;
    }

    public void setHighest_edu(String highest_edu) {
        this.highest_edu = highest_edu;
        notifyPropertyChanged(25);
    }

    @Bindable
    public String getWork_status() {
        return work_status;
    }

    public void setWork_status(String work_status) {
        this.work_status = work_status;
        // Reports id 71; setWork_status(int) also reaches this point.
        notifyPropertyChanged(71);
    }

    @Bindable
    public String getWorkyears_show() {
        return workyears_show;
    }

    public void setWorkyears_show(String workyears_show) {
        this.workyears_show = workyears_show;
        // Reports id 73. The numeric workyears field further down is a separate value and is not
        // updated by this setter.
        notifyPropertyChanged(73);
    }

    @Bindable
    public String getMarriedShow() {
        return marriedShow;
    }

    public void setMarriedShow(String marriedShow) {
        this.marriedShow = marriedShow;
        notifyPropertyChanged(31);
    }

    @Bindable
    public String getCurrent_year_salary() {
        return current_year_salary;
    }

    public void setCurrent_year_salary(String current_year_salary) {
        this.current_year_salary = current_year_salary;
        notifyPropertyChanged(9);
    }

    public String getExpect_year_salary() {
        return expect_year_salary;
    }

    public void setExpect_year_salary(String expect_year_salary) {
        this.expect_year_salary = expect_year_salary;
    }

    @Bindable
    public String getExpect_job() {
        return expect_job;
    }

    public void setExpect_job(String expect_job) {
        this.expect_job = expect_job;
        notifyPropertyChanged(16);
    }

    @Bindable
    public String getExpect_trade() {
        return expect_trade;
    }

    public void setExpect_trade(String expect_trade) {
        this.expect_trade = expect_trade;
        notifyPropertyChanged(17);
    }

    @Bindable
    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
        notifyPropertyChanged(41);
    }

    @Bindable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        // Reports id 1 for address. live_address and the province, city, county and details fields
        // below are separate values and are never derived from it.
        notifyPropertyChanged(1);
    }

    @Bindable
    public String getWork_address() {
        return work_address;
    }

    public void setWork_address(String work_address) {
        this.work_address = work_address;
        notifyPropertyChanged(69);
    }

    @Bindable
    public String getPolitical_status() {
        return political_status;
    }

    public void setPolitical_status(String political_status) {
        this.political_status = political_status;
        notifyPropertyChanged(47);
    }

    @Bindable
    public String getReligious_beliefs() {
        return religious_beliefs;
    }

    public void setReligious_beliefs(String religious_beliefs) {
        this.religious_beliefs = religious_beliefs;
        notifyPropertyChanged(53);
    }

    @Bindable
    public String getPersonality_temper() {
        return personality_temper;
    }

    public void setPersonality_temper(String personality_temper) {
        this.personality_temper = personality_temper;
        notifyPropertyChanged(45);
    }

    @Bindable
    public String getSpecial_interest() {
        return special_interest;
    }

    public void setSpecial_interest(String special_interest) {
        this.special_interest = special_interest;
        notifyPropertyChanged(58);
    }

    @Bindable
    public String getProfessional_experience() {
        return professional_experience;
    }

    public void setProfessional_experience(String professional_experience) {
        this.professional_experience = professional_experience;
        notifyPropertyChanged(49);
    }

    @Bindable
    public String getFather_job() {
        return father_job;
    }

    public void setFather_job(String father_job) {
        this.father_job = father_job;
        // father_job and father_occupation report separate ids, 19 and 20, so a view bound to one
        // does not refresh when the other changes.
        notifyPropertyChanged(19);
    }

    @Bindable
    public String getFather_occupation() {
        return father_occupation;
    }

    public void setFather_occupation(String father_occupation) {
        this.father_occupation = father_occupation;
        notifyPropertyChanged(20);
    }

    @Bindable
    public String getMother_job() {
        return mother_job;
    }

    public void setMother_job(String mother_job) {
        this.mother_job = mother_job;
        notifyPropertyChanged(37);
    }

    @Bindable
    public String getMother_occupation() {
        return mother_occupation;
    }

    public void setMother_occupation(String mother_occupation) {
        this.mother_occupation = mother_occupation;
        notifyPropertyChanged(38);
    }

    /**
     * From here down to education, every int field is plain state: its setter stores the value and
     * reports nothing, so bound views do not follow it.
     */
    public int getGenderIndex() {
        return genderIndex;
    }

    public void setGenderIndex(int genderIndex) {
        this.genderIndex = genderIndex;
    }

    public int getHighest_edu_index() {
        return highest_edu_index;
    }

    public void setHighest_edu_index(int highest_edu_index) {
        this.highest_edu_index = highest_edu_index;
    }

    public int getFace_score_index() {
        return face_score_index;
    }

    public void setFace_score_index(int face_score_index) {
        this.face_score_index = face_score_index;
    }

    public int getPolitical_status_index() {
        return political_status_index;
    }

    public void setPolitical_status_index(int political_status_index) {
        this.political_status_index = political_status_index;
    }

    public int getWork_status_index() {
        return work_status_index;
    }

    public void setWork_status_index(int work_status_index) {
        this.work_status_index = work_status_index;
    }

    public int getMarried() {
        return married;
    }

    /**
     * married holds an int while marriedShow holds text; setting one leaves the other as it was.
     */
    public void setMarried(int married) {
        this.married = married;
    }

    public int getWorkyears() {
        return workyears;
    }

    public void setWorkyears(int workyears) {
        this.workyears = workyears;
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

    /**
     * avatar and the remaining string fields below also store their values without notifying.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getExpect_position() {
        return expect_position;
    }

    public void setExpect_position(String expect_position) {
        this.expect_position = expect_position;
    }

    public String getWechat_num() {
        return wechat_num;
    }

    public void setWechat_num(String wechat_num) {
        this.wechat_num = wechat_num;
    }

    public String getLive_address() {
        return live_address;
    }

    /**
     * live_address is stored independently of live_province, live_city, live_county and
     * live_details; nothing here joins or splits them.
     */
    public void setLive_address(String live_address) {
        this.live_address = live_address;
    }

    public String getLive_province() {
        return live_province;
    }

    public void setLive_province(String live_province) {
        this.live_province = live_province;
    }

    public String getLive_city() {
        return live_city;
    }

    public void setLive_city(String live_city) {
        this.live_city = live_city;
    }

    public String getLive_county() {
        return live_county;
    }

    public void setLive_county(String live_county) {
        this.live_county = live_county;
    }

    public String getLive_details() {
        return live_details;
    }

    public void setLive_details(String live_details) {
        this.live_details = live_details;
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

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Java picks this overload for an int argument: setGender(1) stores "1" and reports id 22
     * through the String setter. A String argument, null included, goes to the other overload.
     */
    public void setGender(int gender) {
        setGender(String.valueOf(gender));
    }

    /**
     * Follows the same pattern for work status: setWork_status(2) stores "2" and reports id 71.
     */
    public void setWork_status(int work_status) {
        setWork_status(String.valueOf(work_status));
    }
}
