/*
 * Models a requirement-list response. msg, code and status describe the result, and
 * requirement_list carries the entries. Each RequirementListBean entry holds ids, times, a city, a
 * salary and several status ints, plus a nested HrDataBean and a list of avatar strings. The entry
 * and HR types implement Serializable while the outer class does not, so single entries can go
 * through Java serialization on their own but the whole response cannot.
 */
package com.norvofen.zlh.bean.responsebean;

import java.io.Serializable;
import java.util.List;

/**
 * msg	string	提示信息
 * code	number	状态码
 * status	string	状态信息
 * requirement_list	array	需求列表
 */

public class reqlist {
    private String msg;
    /**
     * Status code as an int. It reads 0 if never set, and this class does not decide which values
     * mean success.
     */
    private int code;
    private String status;

    /**
     * Null, not empty, when never set. It is stored and returned by reference.
     */
    private List<RequirementListBean> requirement_list;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RequirementListBean> getRequirement_list() {
        return requirement_list;
    }

    public void setRequirement_list(List<RequirementListBean> requirement_list) {
        this.requirement_list = requirement_list;
    }

    /**
     * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape.
     * Adding, removing or retyping a field changes that value and stops older serialized entries
     * from being read back.
     */
    public static class RequirementListBean implements Serializable {
        /**
         * index, pay_id, phase, req_status and education are ints this class does not interpret.
         * Each reads 0 when unset.
         */
        private int index;
        private int pay_id;
        private int phase;
        private String order_no;
        /**
         * Publish time is kept as text, and no parsing or ordering happens here.
         */
        private String pub_time;
        private String title;
        private String city;
        /**
         * Work years is an int, while salary below stays a string, so the two are read through
         * different types.
         */
        private int workyears;
        private int post_id;
        private String salary;
        private int req_status;
        private int education;
        /**
         * Kept as a string id, unlike the int post_id and pay_id of the same entry.
         */
        private String choice_person_uid;
        /**
         * This type must itself be Serializable, which HrDataBean is. Otherwise serializing an
         * entry with a non-null hr_data would throw NotSerializableException.
         */
        private HrDataBean hr_data;
        /**
         * Declared as List, which is not Serializable by type. Serializing an entry works only
         * when the actual list object is serializable, as ArrayList is, or when the field is null.
         */
        private List<String> avatar_list;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getPay_id() {
            return pay_id;
        }

        public void setPay_id(int pay_id) {
            this.pay_id = pay_id;
        }

        public String getChoice_person_uid() {
            return choice_person_uid;
        }

        public void setChoice_person_uid(String choice_person_uid) {
            this.choice_person_uid = choice_person_uid;
        }

        public int getPhase() {
            return phase;
        }

        public void setPhase(int phase) {
            this.phase = phase;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getPub_time() {
            return pub_time;
        }

        public void setPub_time(String pub_time) {
            this.pub_time = pub_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getWorkyears() {
            return workyears;
        }

        public void setWorkyears(int workyears) {
            this.workyears = workyears;
        }

        public int getPost_id() {
            return post_id;
        }

        public void setPost_id(int post_id) {
            this.post_id = post_id;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public HrDataBean getHr_data() {
            return hr_data;
        }

        public void setHr_data(HrDataBean hr_data) {
            this.hr_data = hr_data;
        }

        public int getReq_status() {
            return req_status;
        }

        public void setReq_status(int req_status) {
            this.req_status = req_status;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public List<String> getAvatar_list() {
            return avatar_list;
        }

        public void setAvatar_list(List<String> avatar_list) {
            this.avatar_list = avatar_list;
        }

        /**
         * Serializable for the same reason as its outer entry. Its own post_id is separate from
         * the entry's post_id, and nothing here keeps the two equal.
         */
        public static class HrDataBean implements Serializable {
            private String hr_uid;
            private String name;
            private String onlycode;
            private int post_id;
            /**
             * An int level this class does not interpret. It reads 0 when unset.
             */
            private int hr_level;
            private String avatar;
            private String talent_post;

            public int getPost_id() {
                return post_id;
            }

            public void setPost_id(int post_id) {
                this.post_id = post_id;
            }

            public int getHr_level() {
                return hr_level;
            }

            public void setHr_level(int hr_level) {
                this.hr_level = hr_level;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getTalent_post() {
                return talent_post;
            }

            public void setTalent_post(String talent_post) {
                this.talent_post = talent_post;
            }

            public String getHr_uid() {
                return hr_uid;
            }

            public void setHr_uid(String hr_uid) {
                this.hr_uid = hr_uid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOnlycode() {
                return onlycode;
            }

            public void setOnlycode(String onlycode) {
                this.onlycode = onlycode;
            }
        }
    }
}
