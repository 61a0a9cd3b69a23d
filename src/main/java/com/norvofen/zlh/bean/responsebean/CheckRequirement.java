/*
 * Holds one requirement record. Ids and status codes are ints; order number, publish time, title,
 * city and salary are strings; there is also a list of avatar strings and a nested HrDataBean with
 * the HR contact's details. Accessors are plain get/set pairs with no checks, so each field is
 * whatever was last stored. Only the nested HrDataBean implements Serializable, so it alone can go
 * through Java serialization; the outer class cannot.
 */
package com.norvofen.zlh.bean.responsebean;

import java.io.Serializable;
import java.util.List;

public class CheckRequirement {

    /**
     * The int fields pay_id, phase, workyears, post_id, req_status and education read 0 until set,
     * so a 0 cannot be told apart from a missing value.
     */
    private int pay_id;
    private String choice_person_uid;
    private int phase;
    private String order_no;
    private String pub_time;
    private String title;
    private String city;
    private int workyears;
    private int post_id;
    /**
     * Salary is kept as text, not as a number, so callers that compare or add it must parse it
     * first.
     */
    private String salary;
    private int req_status;
    private int education;
    private HrDataBean hr_data;
    /**
     * May be null if never set; the getter returns the stored list itself, so changes made through
     * it affect this object.
     */
    private List<String> avatar_list;

    public int getPay_id() {
        return pay_id;
    }

    public void setPay_id( int pay_id ) {
        this.pay_id = pay_id;
    }

    public String getChoice_person_uid() {
        return choice_person_uid;
    }

    public void setChoice_person_uid( String choice_person_uid ) {
        this.choice_person_uid = choice_person_uid;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase( int phase ) {
        this.phase = phase;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no( String order_no ) {
        this.order_no = order_no;
    }

    public String getPub_time() {
        return pub_time;
    }

    public void setPub_time( String pub_time ) {
        this.pub_time = pub_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity( String city ) {
        this.city = city;
    }

    public int getWorkyears() {
        return workyears;
    }

    public void setWorkyears( int workyears ) {
        this.workyears = workyears;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id( int post_id ) {
        this.post_id = post_id;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary( String salary ) {
        this.salary = salary;
    }

    public HrDataBean getHr_data() {
        return hr_data;
    }

    public void setHr_data( HrDataBean hr_data ) {
        this.hr_data = hr_data;
    }

    public int getReq_status() {
        return req_status;
    }

    public void setReq_status( int req_status ) {
        this.req_status = req_status;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation( int education ) {
        this.education = education;
    }

    public List<String> getAvatar_list() {
        return avatar_list;
    }

    public void setAvatar_list( List<String> avatar_list ) {
        this.avatar_list = avatar_list;
    }

    /**
     * Implementing Serializable lets this bean be written by Java serialization on its own. It
     * declares no serialVersionUID, so Java computes one from the class structure, and changing
     * the fields changes that value.
     */
    public static class HrDataBean implements Serializable{

        private String avatar;
        private String hr_uid;
        private String name;
        private String onlycode;
        private String talent_post;
        private int hr_level;
        /**
         * This post_id is separate from the outer post_id, and nothing here keeps the two in step.
         */
        private int post_id;
        public int getPost_id() {
            return post_id;
        }

        public void setPost_id( int post_id ) {
            this.post_id = post_id;
        }

        public int getHr_level() {
            return hr_level;
        }

        public void setHr_level( int hr_level ) {
            this.hr_level = hr_level;
        }


        public String getAvatar() {
            return avatar;
        }

        public void setAvatar( String avatar ) {
            this.avatar = avatar;
        }

        public String getTalent_post() {
            return talent_post;
        }

        public void setTalent_post( String talent_post ) {
            this.talent_post = talent_post;
        }

        public String getHr_uid() {
            return hr_uid;
        }

        public void setHr_uid( String hr_uid ) {
            this.hr_uid = hr_uid;
        }

        public String getName() {
            return name;
        }

        public void setName( String name ) {
            this.name = name;
        }

        public String getOnlycode() {
            return onlycode;
        }

        public void setOnlycode( String onlycode ) {
            this.onlycode = onlycode;
        }
    }
}
