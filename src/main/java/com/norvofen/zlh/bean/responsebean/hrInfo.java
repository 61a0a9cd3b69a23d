/*
 * Extends BaseBean and adds one nested HrBean holding gender, workyears, person_nums, is_auth and
 * talent_field. Every value is read-only through getters.
 */
package com.norvofen.zlh.bean.responsebean;

import com.norvofen.zlh.bean.databean.BaseBean;

public class hrInfo extends BaseBean {
    private HrBean hr;

    public HrBean getHr() {
        return hr;
    }

    public static class HrBean {
        private int gender;
        private int workyears;
        private int person_nums;
        private int is_auth;
        /**
         * The only text field in HrBean; the other four values are ints that default to 0.
         */
        private String talent_field;

        public int getGender() {
            return gender;
        }

        public int getWorkyears() {
            return workyears;
        }

        public int getPerson_nums() {
            return person_nums;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public String getTalent_field() {
            return talent_field;
        }
    }
}
