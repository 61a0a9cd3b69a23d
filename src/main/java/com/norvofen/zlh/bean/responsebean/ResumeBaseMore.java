/*
 * Holds a response made of a status string, a numeric code and one nested user record whose field
 * names mirror the keys of the sample in the class comment. Only UserinfoBean implements
 * Parcelable, so the record can be put into an Intent or Bundle as a Parcelable while the wrapper
 * cannot. writeToParcel writes the fields in one fixed sequence and the Parcel constructor reads
 * them back in that same sequence; the two lists must change together because a Parcel carries no
 * field names. Apart from parceling, every method is a plain getter or setter.
 */
package com.norvofen.zlh.bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 简历编辑
 */

public class ResumeBaseMore {

    /**
     * status : OK
     * code : 0
     * userinfo : {"uid":"","is_fillinfo":0,"avatar":"","religious_beliefs":"","personality_temper":"","political_status":0,"special_interest":"","professional_experience":"","name":"","is_mobile_auth":true,"gender":2,"birth":"","email":"","id_card":"","wx_id":"","qq_id":"","nationality":"","workyears":1,"native_place":"","height":"","married":0,"resume_name":"","father_occupation":"","father_job":"","mother_occupation":"","mother_job":"","telephone":"","expect_stock_value":1,"highest_edu":2,"face_score":0,"work_status":1,"expect_year_salary":1,"expect_work_address":"","expect_detail_address":"","expect_province":"","expect_city":"","expect_county":"","expect_trade":"13","expect_job":"13|15","expect_year_salary_int":0,"current_year_salary":0,"live_province":"","live_city":"","live_county":"","live_detail_address":"","live_address":""}
     */

    private String status;
    /**
     * An int beside the text status; the sample pairs status OK with code 0, and this class checks
     * neither.
     */
    private int code;
    /**
     * Null until set or filled from a userinfo object, so callers must check it before reading any
     * user field.
     */
    private UserinfoBean userinfo;

    /**
     * Returns the status text as stored, for example OK in the sample, with no trimming or case
     * handling.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored instance itself, so changes made through it show up in this response
     * object too.
     */
    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * The one Parcelable type in this file: besides getters and setters it provides
     * describeContents, writeToParcel, a Parcel constructor and CREATOR, which Android needs to
     * rebuild it. Several keys are typed differently from Resume's UserInfoBean: gender and
     * workyears are ints here but Strings there, and married is an int here but a boolean there.
     */
    public static class UserinfoBean implements Parcelable {
        /**
         * uid :
         * is_fillinfo : 0
         * avatar :
         * religious_beliefs :
         * personality_temper :
         * political_status : 0
         * special_interest :
         * professional_experience :
         * name :
         * is_mobile_auth : true
         * gender : 2
         * birth :
         * email :
         * id_card :
         * wx_id :
         * qq_id :
         * nationality :
         * workyears : 1
         * native_place :
         * height :
         * married : 0
         * resume_name :
         * father_occupation :
         * father_job :
         * mother_occupation :
         * mother_job :
         * telephone :
         * expect_stock_value : 1
         * highest_edu : 2
         * face_score : 0
         * work_status : 1
         * expect_year_salary : 1
         * expect_work_address :
         * expect_detail_address :
         * expect_province :
         * expect_city :
         * expect_county :
         * expect_trade : 13
         * expect_job : 13|15
         * expect_year_salary_int : 0
         * current_year_salary : 0
         * live_province :
         * live_city :
         * live_county :
         * live_detail_address :
         * live_address :
         */

        private String uid;
        /**
         * An int flag, 0 in the sample; any int is stored and parceled as is, with no range check.
         */
        private int is_fillinfo;
        private String avatar;
        private String religious_beliefs;
        private String personality_temper;
        private int political_status;
        private String special_interest;
        private String professional_experience;
        private String name;
        /**
         * The only boolean; writeToParcel stores it as the byte 1 or 0, and the Parcel constructor
         * turns any non-zero byte back into true.
         */
        private boolean is_mobile_auth;
        /**
         * An int here, 2 in the sample, stored and parceled unchanged; this class gives the codes
         * no names.
         */
        private int gender;
        private String birth;
        private String email;
        private String id_card;
        private String wx_id;
        private String qq_id;
        private String nationality;
        private int workyears;
        private String native_place;
        private String height;
        /**
         * An int rather than a boolean, 0 in the sample, so it can hold more than two values;
         * nothing limits it to 0 or 1.
         */
        private int married;
        private String resume_name;
        private String father_occupation;
        private String father_job;
        private String mother_occupation;
        private String mother_job;
        private String telephone;
        /**
         * An int, 1 in the sample, whereas Resume's UserInfoBean keeps expect_stock_value as a
         * String.
         */
        private int expect_stock_value;
        private int highest_edu;
        /**
         * An int here, 0 in the sample; Resume's AdvantageBean and ResumeBean both hold face_score
         * as a String.
         */
        private int face_score;
        private int work_status;
        /**
         * Two salary ints sit side by side: expect_year_salary, 1 in the sample, and
         * expect_year_salary_int further down, 0 in the sample; they are set and parceled
         * independently and nothing keeps them in step.
         */
        private int expect_year_salary;
        private String expect_work_address;
        private String expect_detail_address;
        private String expect_province;
        private String expect_city;
        private String expect_county;
        private String expect_trade;
        /**
         * One String even when, as in the sample 13|15, it holds values separated by a vertical
         * bar; this class neither splits nor validates them.
         */
        private String expect_job;
        private int expect_year_salary_int;
        private int current_year_salary;
        private String live_province;
        private String live_city;
        private String live_county;
        private String live_detail_address;
        private String live_address;
        /**
         * Not among the sample keys; when never set it stays null, and it is still parceled, since
         * writeString accepts null and readString returns it as null.
         */
        private String expect_position;
        /**
         * Also absent from the sample and 0 unless set; it is parceled right after expect_position
         * and before live_address, not in declaration order.
         */
        private int display_type;

        public String getExpect_position() {
            return expect_position;
        }

        public void setExpect_position(String expect_position) {
            this.expect_position = expect_position;
        }

        public int getDisplay_type() {
            return display_type;
        }

        public void setDisplay_type(int display_type) {
            this.display_type = display_type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getIs_fillinfo() {
            return is_fillinfo;
        }

        public void setIs_fillinfo(int is_fillinfo) {
            this.is_fillinfo = is_fillinfo;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getReligious_beliefs() {
            return religious_beliefs;
        }

        public void setReligious_beliefs(String religious_beliefs) {
            this.religious_beliefs = religious_beliefs;
        }

        public String getPersonality_temper() {
            return personality_temper;
        }

        public void setPersonality_temper(String personality_temper) {
            this.personality_temper = personality_temper;
        }

        public int getPolitical_status() {
            return political_status;
        }

        public void setPolitical_status(int political_status) {
            this.political_status = political_status;
        }

        public String getSpecial_interest() {
            return special_interest;
        }

        public void setSpecial_interest(String special_interest) {
            this.special_interest = special_interest;
        }

        public String getProfessional_experience() {
            return professional_experience;
        }

        public void setProfessional_experience(String professional_experience) {
            this.professional_experience = professional_experience;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Named by putting the boolean is prefix before a field name that already starts with is,
         * which gives the doubled Is.
         */
        public boolean isIs_mobile_auth() {
            return is_mobile_auth;
        }

        public void setIs_mobile_auth(boolean is_mobile_auth) {
            this.is_mobile_auth = is_mobile_auth;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getWx_id() {
            return wx_id;
        }

        public void setWx_id(String wx_id) {
            this.wx_id = wx_id;
        }

        public String getQq_id() {
            return qq_id;
        }

        public void setQq_id(String qq_id) {
            this.qq_id = qq_id;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public int getWorkyears() {
            return workyears;
        }

        public void setWorkyears(int workyears) {
            this.workyears = workyears;
        }

        public String getNative_place() {
            return native_place;
        }

        public void setNative_place(String native_place) {
            this.native_place = native_place;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        /**
         * Returns the raw int; 0 is both the sample's value and the value of a freshly constructed
         * bean, so the two cannot be told apart here.
         */
        public int getMarried() {
            return married;
        }

        public void setMarried(int married) {
            this.married = married;
        }

        public String getResume_name() {
            return resume_name;
        }

        public void setResume_name(String resume_name) {
            this.resume_name = resume_name;
        }

        public String getFather_occupation() {
            return father_occupation;
        }

        public void setFather_occupation(String father_occupation) {
            this.father_occupation = father_occupation;
        }

        public String getFather_job() {
            return father_job;
        }

        public void setFather_job(String father_job) {
            this.father_job = father_job;
        }

        public String getMother_occupation() {
            return mother_occupation;
        }

        public void setMother_occupation(String mother_occupation) {
            this.mother_occupation = mother_occupation;
        }

        public String getMother_job() {
            return mother_job;
        }

        public void setMother_job(String mother_job) {
            this.mother_job = mother_job;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getExpect_stock_value() {
            return expect_stock_value;
        }

        public void setExpect_stock_value(int expect_stock_value) {
            this.expect_stock_value = expect_stock_value;
        }

        /**
         * Returns the int code as stored, 2 in the sample; no label lookup happens in this class.
         */
        public int getHighest_edu() {
            return highest_edu;
        }

        public void setHighest_edu(int highest_edu) {
            this.highest_edu = highest_edu;
        }

        public int getFace_score() {
            return face_score;
        }

        public void setFace_score(int face_score) {
            this.face_score = face_score;
        }

        /**
         * An int, 1 in the sample, whereas ResumeBean in Resume keeps work_status as a String;
         * compare them only after converting one side.
         */
        public int getWork_status() {
            return work_status;
        }

        public void setWork_status(int work_status) {
            this.work_status = work_status;
        }

        public int getExpect_year_salary() {
            return expect_year_salary;
        }

        public void setExpect_year_salary(int expect_year_salary) {
            this.expect_year_salary = expect_year_salary;
        }

        public String getExpect_work_address() {
            return expect_work_address;
        }

        public void setExpect_work_address(String expect_work_address) {
            this.expect_work_address = expect_work_address;
        }

        public String getExpect_detail_address() {
            return expect_detail_address;
        }

        public void setExpect_detail_address(String expect_detail_address) {
            this.expect_detail_address = expect_detail_address;
        }

        public String getExpect_province() {
            return expect_province;
        }

        public void setExpect_province(String expect_province) {
            this.expect_province = expect_province;
        }

        public String getExpect_city() {
            return expect_city;
        }

        public void setExpect_city(String expect_city) {
            this.expect_city = expect_city;
        }

        public String getExpect_county() {
            return expect_county;
        }

        public void setExpect_county(String expect_county) {
            this.expect_county = expect_county;
        }

        public String getExpect_trade() {
            return expect_trade;
        }

        public void setExpect_trade(String expect_trade) {
            this.expect_trade = expect_trade;
        }

        /**
         * Returns the joined string unchanged, for example 13|15; callers that need the parts
         * split on the bar themselves.
         */
        public String getExpect_job() {
            return expect_job;
        }

        public void setExpect_job(String expect_job) {
            this.expect_job = expect_job;
        }

        public int getExpect_year_salary_int() {
            return expect_year_salary_int;
        }

        public void setExpect_year_salary_int(int expect_year_salary_int) {
            this.expect_year_salary_int = expect_year_salary_int;
        }

        /**
         * An int, 0 in the sample, with no link to the expected salary fields.
         */
        public int getCurrent_year_salary() {
            return current_year_salary;
        }

        public void setCurrent_year_salary(int current_year_salary) {
            this.current_year_salary = current_year_salary;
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

        public String getLive_detail_address() {
            return live_detail_address;
        }

        public void setLive_detail_address(String live_detail_address) {
            this.live_detail_address = live_detail_address;
        }

        /**
         * live_address is declared before expect_position but travels as the last value in both
         * writeToParcel and the Parcel constructor.
         */
        public String getLive_address() {
            return live_address;
        }

        public void setLive_address(String live_address) {
            this.live_address = live_address;
        }

        /**
         * Returning 0 tells Android the parcel holds no file descriptors; only the
         * CONTENTS_FILE_DESCRIPTOR bit would say otherwise, and no field here is one.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes each field in a fixed order that the Parcel constructor must read back one for
         * one with the matching type: writeString for Strings, null included, writeInt for ints
         * and one byte for the boolean. Adding, removing or moving a write without the same edit
         * in the constructor shifts every later read onto the wrong value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeInt(this.is_fillinfo);
            dest.writeString(this.avatar);
            dest.writeString(this.religious_beliefs);
            dest.writeString(this.personality_temper);
            dest.writeInt(this.political_status);
            dest.writeString(this.special_interest);
            dest.writeString(this.professional_experience);
            dest.writeString(this.name);
            // True becomes 1 and false 0 in a single byte, read back with readByte.
            dest.writeByte(this.is_mobile_auth ? (byte) 1 : (byte) 0);
            dest.writeInt(this.gender);
            dest.writeString(this.birth);
            dest.writeString(this.email);
            dest.writeString(this.id_card);
            dest.writeString(this.wx_id);
            dest.writeString(this.qq_id);
            dest.writeString(this.nationality);
            dest.writeInt(this.workyears);
            dest.writeString(this.native_place);
            dest.writeString(this.height);
            dest.writeInt(this.married);
            dest.writeString(this.resume_name);
            dest.writeString(this.father_occupation);
            dest.writeString(this.father_job);
            dest.writeString(this.mother_occupation);
            dest.writeString(this.mother_job);
            dest.writeString(this.telephone);
            dest.writeInt(this.expect_stock_value);
            dest.writeInt(this.highest_edu);
            dest.writeInt(this.face_score);
            dest.writeInt(this.work_status);
            dest.writeInt(this.expect_year_salary);
            dest.writeString(this.expect_work_address);
            dest.writeString(this.expect_detail_address);
            dest.writeString(this.expect_province);
            dest.writeString(this.expect_city);
            dest.writeString(this.expect_county);
            dest.writeString(this.expect_trade);
            dest.writeString(this.expect_job);
            dest.writeInt(this.expect_year_salary_int);
            dest.writeInt(this.current_year_salary);
            dest.writeString(this.live_province);
            dest.writeString(this.live_city);
            dest.writeString(this.live_county);
            dest.writeString(this.live_detail_address);
            // expect_position and display_type go here, ahead of live_address and out of
            // declaration order; the constructor reads them at the same point.
            dest.writeString(this.expect_position);
            dest.writeInt(this.display_type);
            // Last value written, so the final read in the constructor must stay readString to
            // match.
            dest.writeString(this.live_address);
        }

        /**
         * Leaves every field at its Java default: null for Strings, 0 for ints and false for
         * is_mobile_auth; it is the constructor for building a bean outside of parceling.
         */
        public UserinfoBean() {
        }

        /**
         * Restores a bean from a Parcel filled by writeToParcel, reading in exactly that sequence;
         * data written in any other order or by another type yields shuffled values or failed
         * reads. Code in other packages, apart from subclasses, reaches it through CREATOR.
         */
        protected UserinfoBean(Parcel in) {
            this.uid = in.readString();
            this.is_fillinfo = in.readInt();
            this.avatar = in.readString();
            this.religious_beliefs = in.readString();
            this.personality_temper = in.readString();
            this.political_status = in.readInt();
            this.special_interest = in.readString();
            this.professional_experience = in.readString();
            this.name = in.readString();
            // Any non-zero byte counts as true, matching the 1 that writeToParcel stores for true.
            this.is_mobile_auth = in.readByte() != 0;
            this.gender = in.readInt();
            this.birth = in.readString();
            this.email = in.readString();
            this.id_card = in.readString();
            this.wx_id = in.readString();
            this.qq_id = in.readString();
            this.nationality = in.readString();
            this.workyears = in.readInt();
            this.native_place = in.readString();
            this.height = in.readString();
            this.married = in.readInt();
            this.resume_name = in.readString();
            this.father_occupation = in.readString();
            this.father_job = in.readString();
            this.mother_occupation = in.readString();
            this.mother_job = in.readString();
            this.telephone = in.readString();
            this.expect_stock_value = in.readInt();
            this.highest_edu = in.readInt();
            this.face_score = in.readInt();
            this.work_status = in.readInt();
            this.expect_year_salary = in.readInt();
            this.expect_work_address = in.readString();
            this.expect_detail_address = in.readString();
            this.expect_province = in.readString();
            this.expect_city = in.readString();
            this.expect_county = in.readString();
            this.expect_trade = in.readString();
            this.expect_job = in.readString();
            this.expect_year_salary_int = in.readInt();
            this.current_year_salary = in.readInt();
            this.live_province = in.readString();
            this.live_city = in.readString();
            this.live_county = in.readString();
            this.live_detail_address = in.readString();
            // Read before live_address to mirror the write order, although the fields are declared
            // the other way round.
            this.expect_position = in.readString();
            this.display_type = in.readInt();
            this.live_address = in.readString();
        }

        /**
         * Android looks up this public static field named CREATOR when unmarshalling; without it,
         * reading a UserinfoBean from a Parcel or Bundle throws.
         */
        public static final Creator<UserinfoBean> CREATOR = new Creator<UserinfoBean>() {
            @Override
            public UserinfoBean createFromParcel(Parcel source) {
                // Delegates all reading to the Parcel constructor, so the field order lives in one
                // place on the read side.
                return new UserinfoBean(source);
            }

            @Override
            public UserinfoBean[] newArray(int size) {
                return new UserinfoBean[size];
            }
        };
    }
}
