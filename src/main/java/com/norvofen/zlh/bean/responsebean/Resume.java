/*
 * Maps a resume response, whose JSON body sits under an attributes object as in the sample in the
 * class comment, onto nested Gson beans. Resume holds one AttributesBean, which splits the payload
 * into three siblings: an advantage block, a user_info block read into NewRecordBean, and a resume
 * block read into ResumeBean. Gson sets the fields directly by name, so each snake_case field must
 * keep the exact spelling of its JSON key, while the getters and setters serve only the app's own
 * code. No method checks or converts anything, and any object block the response omits stays null.
 */
package com.norvofen.zlh.bean.responsebean;

import com.google.gson.annotations.SerializedName;
import com.norvofen.zlh.bean.NewRecordBean;

/**
 * Root of the parsed response; only attributes is mapped, and Gson by default skips any other
 * top-level key without error.
 */
public class Resume {

    /**
     * attributes : {"advantage":{"half_body":"","personal_advantage":"","face_score":"90","full_body":"","quality":"","no_caps":"","credit":"","hr_eval_avg_score":""},"user_info":{"address":"","avatar":"","birth":"","credit":0,"email":"","expect_job":"","expect_stock_value":"","expect_trade":"","expect_work_address":"","expect_year_salary":"","face_score":"","father_job":"","father_occupation":"","gender":"2","height":"","highest_edu":"","hometown":"","id_card":"","job":"","married":false,"mother_job":"","mother_occupation":"","name":"","native_place":"","nationality":"","nick_name":"","personality_temper":"","political_status":"","professional_experience":"","qq_id":"","quality":"","religious_beliefs":"","special_interest":"","start":"","telephone":"","uid":"","work_status":"","workyears":0,"wx_id":""},"resume":{"living_address":"","expect_salary":0,"work_years":0,"stock_value":"","resume_id":0,"face_score":0,"resume_name":"","hunting_post":"","work_address":"","year_salary":0,"job_category":"","personal_advantage":"","work_status":""}}
     */

    private AttributesBean attributes;

    /**
     * Returns null when the response had no attributes object or sent it as JSON null, so callers
     * must check before reaching into advantage, user_info or resume.
     */
    public AttributesBean getAttributes() {
        return attributes;
    }

    /**
     * Replaces the whole nested tree at once; nothing from the earlier value is merged or kept.
     */
    public void setAttributes(AttributesBean attributes) {
        this.attributes = attributes;
    }

    /**
     * Middle layer of the mapping: each of its three fields takes one sibling object inside
     * attributes, and a field stays null when its key is absent or its value is JSON null.
     */
    public static class AttributesBean {
        /**
         * advantage : {"half_body":"","personal_advantage":"","face_score":"90","full_body":"","quality":"","no_caps":"","credit":"","hr_eval_avg_score":""}
         * user_info : {"address":"","avatar":"","birth":"","credit":0,"email":"","expect_job":"","expect_stock_value":"","expect_trade":"","expect_work_address":"","expect_year_salary":"","face_score":"","father_job":"","father_occupation":"","gender":"2","height":"","highest_edu":"","hometown":"","id_card":"","job":"","married":false,"mother_job":"","mother_occupation":"","name":"","native_place":"","nationality":"","nick_name":"","personality_temper":"","political_status":"","professional_experience":"","qq_id":"","quality":"","religious_beliefs":"","special_interest":"","start":"","telephone":"","uid":"","work_status":"","workyears":0,"wx_id":""}
         * resume : {"living_address":"","expect_salary":0,"work_years":0,"stock_value":"","resume_id":0,"face_score":0,"resume_name":"","hunting_post":"","work_address":"","year_salary":0,"job_category":"","personal_advantage":"","work_status":""}
         */

        private AdvantageBean advantage;
        /**
         * Binds the JSON key user_info to a field with a different name; without this annotation
         * Gson would look for a key named newRecordBean, find none in a response shaped like the
         * sample, and leave the field null. The block is read with NewRecordBean's own field
         * layout, not with UserInfoBean declared further down in this file.
         */
        @SerializedName("user_info")
        private NewRecordBean newRecordBean;
        /**
         * Filled from the resume object, whose values mix numbers and text; see ResumeBean for how
         * each is typed and what Gson does with a value of the wrong kind.
         */
        private ResumeBean resume;

        /**
         * Null unless the response carried an advantage object.
         */
        public AdvantageBean getAdvantage() {
            return advantage;
        }

        public void setAdvantage(AdvantageBean advantage) {
            this.advantage = advantage;
        }

        /**
         * Named after the JSON key rather than the field, so callers use getUser_info to reach the
         * NewRecordBean that Gson stored in newRecordBean.
         */
        public NewRecordBean getUser_info() {
            return newRecordBean;
        }

        /**
         * Gson does not call this while parsing, because it writes the field directly by
         * reflection; the setter only matters for code that builds the tree by hand.
         */
        public void setUser_info(NewRecordBean newRecordBean) {
            this.newRecordBean = newRecordBean;
        }

        public ResumeBean getResume() {
            return resume;
        }

        public void setResume(ResumeBean resume) {
            this.resume = resume;
        }

        /**
         * Every field is a String, so values arrive as text even when they look numeric, like the
         * face_score of 90 in the sample. Gson's String adapter also accepts an unquoted JSON
         * number and keeps its digits, so 90 without quotes would still be stored as the text
         * "90".
         */
        public static class AdvantageBean {
            /**
             * half_body :
             * personal_advantage :
             * face_score : 90
             * full_body :
             * quality :
             * no_caps :
             * credit :
             * hr_eval_avg_score :
             */

            private String half_body;
            private String personal_advantage;
            /**
             * Held as text, so arithmetic needs an explicit parse such as Integer.parseInt, which
             * throws on the empty string the sample uses for most keys here.
             */
            private String face_score;
            private String full_body;
            private String quality;
            private String no_caps;
            private String credit;
            /**
             * As a String an average such as 4.5 keeps its exact digits, and an empty value stays
             * "" instead of becoming 0.
             */
            private String hr_eval_avg_score;

            /**
             * Each getter in AdvantageBean returns exactly what Gson stored: null when the key was
             * absent or null, and "" when it was sent empty as in the sample.
             */
            public String getNo_caps() {
                return no_caps;
            }

            public void setNo_caps(String no_caps) {
                this.no_caps = no_caps;
            }

            /**
             * A String in this block, although the user_info sample sends credit as the number 0;
             * the two blocks are typed independently and nothing converts between them.
             */
            public String getCredit() {
                return credit;
            }

            public void setCredit(String credit) {
                this.credit = credit;
            }

            public String getQuality() {
                return quality;
            }

            public void setQuality(String quality) {
                this.quality = quality;
            }

            public String getHr_eval_avg_score() {
                return hr_eval_avg_score;
            }

            public void setHr_eval_avg_score(String hr_eval_avg_score) {
                this.hr_eval_avg_score = hr_eval_avg_score;
            }

            public String getFull_body() {
                return full_body;
            }

            public void setFull_body(String full_body) {
                this.full_body = full_body;
            }

            public String getPersonal_advantage() {
                return personal_advantage;
            }

            public void setPersonal_advantage(String personal_advantage) {
                this.personal_advantage = personal_advantage;
            }

            public String getHalf_body() {
                return half_body;
            }

            public void setHalf_body(String half_body) {
                this.half_body = half_body;
            }

            /**
             * Returns the raw text, for example "90" from the sample; a caller needing a number
             * must parse it and handle null or "".
             */
            public String getFace_score() {
                return face_score;
            }

            public void setFace_score(String face_score) {
                this.face_score = face_score;
            }
        }

        /**
         * Types follow the sample values: keys sent as numbers become int or double, the rest
         * Strings. Gson fills an int from a JSON number or a quoted whole number such as "12", and
         * a missing key leaves 0; a fraction like 1.5 or an empty string "" in an int field makes
         * Gson throw, which aborts the whole Resume parse rather than only this block.
         */
        public  static class ResumeBean {
            /**
             * living_address :
             * expect_salary : 0
             * work_years : 0
             * stock_value :
             * resume_id : 0
             * face_score : 0
             * resume_name :
             * hunting_post :
             * work_address :
             * year_salary : 0
             * job_category :
             * personal_advantage :
             * work_status :
             */

            private String living_address;
            private int expect_salary;
            private int work_years;
            /**
             * Text, unlike the numeric salary fields around it; the sample sends it as "", which
             * an int field could not accept.
             */
            private String stock_value;
            /**
             * A missing key and an explicit 0 both leave 0 here, so this value alone cannot tell
             * whether the server sent an id.
             */
            private int resume_id;
            /**
             * A String although the sample sends face_score 0 unquoted; Gson stores that number as
             * the text "0".
             */
            private String face_score;
            private String resume_name;
            private String hunting_post;
            private String work_address;
            /**
             * The only double in this block, so a fractional number such as 12.5 is accepted here,
             * while the int salary field above would reject it.
             */
            private double year_salary;
            private String job_category;
            private String personal_advantage;
            private String work_status;

            public String getLiving_address() {
                return living_address;
            }

            public void setLiving_address(String living_address) {
                this.living_address = living_address;
            }

            /**
             * An int salary in whole units only; contrast the double year_salary, which keeps
             * fractions.
             */
            public int getExpect_salary() {
                return expect_salary;
            }

            public void setExpect_salary(int expect_salary) {
                this.expect_salary = expect_salary;
            }

            /**
             * Whole years only, as the field is int; UserInfoBean below keeps a separate workyears
             * field as a String.
             */
            public int getWork_years() {
                return work_years;
            }

            public void setWork_years(int work_years) {
                this.work_years = work_years;
            }

            public String getStock_value() {
                return stock_value;
            }

            public void setStock_value(String stock_value) {
                this.stock_value = stock_value;
            }

            public int getResume_id() {
                return resume_id;
            }

            public void setResume_id(int resume_id) {
                this.resume_id = resume_id;
            }

            /**
             * Returns "0" for the sample's unquoted 0, since the field is text; AdvantageBean's
             * face_score is a separate String with its own value.
             */
            public String getFace_score() {
                return face_score;
            }

            public void setFace_score(String face_score) {
                this.face_score = face_score;
            }

            public String getResume_name() {
                return resume_name;
            }

            public void setResume_name(String resume_name) {
                this.resume_name = resume_name;
            }

            public String getHunting_post() {
                return hunting_post;
            }

            public void setHunting_post(String hunting_post) {
                this.hunting_post = hunting_post;
            }

            public String getWork_address() {
                return work_address;
            }

            public void setWork_address(String work_address) {
                this.work_address = work_address;
            }

            /**
             * Returns 0.0 both for a missing key and for an explicit zero; values like 12.5 come
             * back unrounded.
             */
            public double getYear_salary() {
                return year_salary;
            }

            public void setYear_salary(double year_salary) {
                this.year_salary = year_salary;
            }

            public String getJob_category() {
                return job_category;
            }

            public void setJob_category(String job_category) {
                this.job_category = job_category;
            }

            public String getPersonal_advantage() {
                return personal_advantage;
            }

            public void setPersonal_advantage(String personal_advantage) {
                this.personal_advantage = personal_advantage;
            }

            /**
             * Text here, while the UserinfoBean in ResumeBaseMore keeps its work_status as an int,
             * so comparing the two needs a parse.
             */
            public String getWork_status() {
                return work_status;
            }

            public void setWork_status(String work_status) {
                this.work_status = work_status;
            }
        }

        /**
         * Models the user_info sample with every key typed as a String except married, which is a
         * boolean. The user_info key inside AttributesBean is read into NewRecordBean, not into
         * this class.
         */
        public static class UserInfoBean {
            /**
             * address :
             * avatar :
             * birth :
             * credit : 0
             * email :
             * expect_job :
             * expect_stock_value :
             * expect_trade :
             * expect_work_address :
             * expect_year_salary :
             * face_score :
             * father_job :
             * father_occupation :
             * gender : 2
             * height :
             * highest_edu :
             * hometown :
             * id_card :
             * job :
             * married : false
             * mother_job :
             * mother_occupation :
             * name :
             * native_place :
             * nationality :
             * nick_name :
             * personality_temper :
             * political_status :
             * professional_experience :
             * qq_id :
             * quality :
             * religious_beliefs :
             * special_interest :
             * start :
             * telephone :
             * uid :
             * work_status :
             * workyears : 0
             * wx_id :
             */

            private String address;
            private String avatar;
            private String birth;
            /**
             * A String, while the sample sends credit as the number 0; Gson stores that as the
             * text "0".
             */
            private String credit;
            private String email;
            private String expect_job;
            private String expect_stock_value;
            private String expect_trade;
            private String expect_work_address;
            private String expect_year_salary;
            private String face_score;
            private String father_job;
            private String father_occupation;
            /**
             * The sample sends "2" in quotes; the value is kept as text, and this class attaches
             * no meaning to it.
             */
            private String gender;
            private String height;
            private String highest_edu;
            private String hometown;
            private String id_card;
            private String job;
            /**
             * The one boolean here: Gson accepts true or false, and a missing key leaves false. A
             * JSON number in this place, such as the 0 that ResumeBaseMore's sample sends for
             * married, makes Gson throw.
             */
            private boolean married;
            private String mother_job;
            private String mother_occupation;
            private String name;
            private String native_place;
            private String nationality;
            private String nick_name;
            private String personality_temper;
            private String political_status;
            private String professional_experience;
            private String qq_id;
            private String quality;
            private String religious_beliefs;
            private String special_interest;
            private String start;
            private String telephone;
            private String uid;
            private String work_status;
            /**
             * A String although the sample sends workyears as 0 unquoted; Gson keeps it as "0".
             */
            private String workyears;
            private String wx_id;

            public String getNationality() {
                return nationality;
            }

            public void setNationality(String nationality) {
                this.nationality = nationality;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getExpect_year_salary() {
                return expect_year_salary;
            }

            public void setExpect_year_salary(String expect_year_salary) {
                this.expect_year_salary = expect_year_salary;
            }

            public String getFather_job() {
                return father_job;
            }

            public void setFather_job(String father_job) {
                this.father_job = father_job;
            }

            public String getPersonality_temper() {
                return personality_temper;
            }

            public void setPersonality_temper(String personality_temper) {
                this.personality_temper = personality_temper;
            }

            /**
             * Returns text such as "0"; Integer.parseInt on it throws for null or "", so numeric
             * use must guard both.
             */
            public String getWorkyears() {
                return workyears;
            }

            public void setWorkyears(String workyears) {
                this.workyears = workyears;
            }

            public String getFather_occupation() {
                return father_occupation;
            }

            public void setFather_occupation(String father_occupation) {
                this.father_occupation = father_occupation;
            }

            public String getProfessional_experience() {
                return professional_experience;
            }

            public void setProfessional_experience(String professional_experience) {
                this.professional_experience = professional_experience;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getQq_id() {
                return qq_id;
            }

            public void setQq_id(String qq_id) {
                this.qq_id = qq_id;
            }

            public String getMother_occupation() {
                return mother_occupation;
            }

            public void setMother_occupation(String mother_occupation) {
                this.mother_occupation = mother_occupation;
            }

            public String getQuality() {
                return quality;
            }

            public void setQuality(String quality) {
                this.quality = quality;
            }

            public String getBirth() {
                return birth;
            }

            public void setBirth(String birth) {
                this.birth = birth;
            }

            public String getHighest_edu() {
                return highest_edu;
            }

            public void setHighest_edu(String highest_edu) {
                this.highest_edu = highest_edu;
            }

            public String getJob() {
                return job;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public String getNative_place() {
                return native_place;
            }

            public void setNative_place(String native_place) {
                this.native_place = native_place;
            }

            public String getExpect_work_address() {
                return expect_work_address;
            }

            public void setExpect_work_address(String expect_work_address) {
                this.expect_work_address = expect_work_address;
            }

            public String getWork_status() {
                return work_status;
            }

            public void setWork_status(String work_status) {
                this.work_status = work_status;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getExpect_trade() {
                return expect_trade;
            }

            public void setExpect_trade(String expect_trade) {
                this.expect_trade = expect_trade;
            }

            public String getCredit() {
                return credit;
            }

            public void setCredit(String credit) {
                this.credit = credit;
            }

            public String getPolitical_status() {
                return political_status;
            }

            public void setPolitical_status(String political_status) {
                this.political_status = political_status;
            }

            public String getWx_id() {
                return wx_id;
            }

            public void setWx_id(String wx_id) {
                this.wx_id = wx_id;
            }

            public String getReligious_beliefs() {
                return religious_beliefs;
            }

            public void setReligious_beliefs(String religious_beliefs) {
                this.religious_beliefs = religious_beliefs;
            }

            public String getSpecial_interest() {
                return special_interest;
            }

            public void setSpecial_interest(String special_interest) {
                this.special_interest = special_interest;
            }

            public String getExpect_job() {
                return expect_job;
            }

            public void setExpect_job(String expect_job) {
                this.expect_job = expect_job;
            }

            public String getHometown() {
                return hometown;
            }

            public void setHometown(String hometown) {
                this.hometown = hometown;
            }

            public String getFace_score() {
                return face_score;
            }

            public void setFace_score(String face_score) {
                this.face_score = face_score;
            }

            /**
             * Returns false both for an explicit false and for a key that was never sent, which
             * this class cannot tell apart.
             */
            public boolean isMarried() {
                return married;
            }

            public void setMarried(boolean married) {
                this.married = married;
            }

            public String getMother_job() {
                return mother_job;
            }

            public void setMother_job(String mother_job) {
                this.mother_job = mother_job;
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

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getId_card() {
                return id_card;
            }

            public void setId_card(String id_card) {
                this.id_card = id_card;
            }

            /**
             * Kept as a String, so leading zeros or non-digit characters survive exactly as sent.
             */
            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getExpect_stock_value() {
                return expect_stock_value;
            }

            public void setExpect_stock_value(String expect_stock_value) {
                this.expect_stock_value = expect_stock_value;
            }

            /**
             * Returns the raw text, for example "2" from the sample, with no mapping to a label.
             */
            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }
        }
    }
}
