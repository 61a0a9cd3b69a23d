/*
 * Holds a search preload result: the search word, a list of ResultEnterprise items, a list of
 * nested EnterpriseDataListBean records and a list of expected-position strings. Most accessors
 * read or write a field directly. The expected-position getter is the exception: it rebuilds the
 * cached expect_position_data list from expect_position_list on every call, so
 * setExpect_position_list has to run before it. EnterpriseDataListBean is a flat record of
 * enterprise strings.
 */
package com.norvofen.zlh.bean.responsebean;

import com.norvofen.zlh.view.binder.search.ResultEnterprise;
import com.norvofen.zlh.view.binder.search.ResultPost;

import java.util.ArrayList;
import java.util.List;

public class searchPreload {

    private String word;
    private List<ResultEnterprise> enterprise_name_list;
    private List<EnterpriseDataListBean> enterprise_data_list;
    private List<String> expect_position_list;
    /**
     * This list is created with the object and never replaced, so the getter always returns this
     * same instance. A caller that keeps an earlier result sees its contents swapped on the next
     * call.
     */
    private List<ResultPost> expect_position_data = new ArrayList<>();

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Returns wrapped ResultPost objects, not the raw strings. Each call refills the same list
     * with one ResultPost per string. It throws if
     * expect_position_list was never set.
     */
    public List<ResultPost> getExpect_position_list() {
        // Clearing first stops repeated calls from piling up entries: with two strings stored, two
        // calls still give a list of two, not four.
        expect_position_data.clear();
        for (String s : expect_position_list){
            expect_position_data.add(new ResultPost(s));
        }

        return expect_position_data;
    }
    /**
     * The setter takes Strings but the getter returns ResultPost items, so passing a getter's
     * result back into this setter does not type-check; the strings are wrapped only when read.
     */
    public void setExpect_position_list(List<String> expect_position_list) {
        this.expect_position_list = expect_position_list;
    }

    public List<ResultEnterprise> getEnterprise_name_list() {
        return enterprise_name_list;
    }

    public void setEnterprise_name_list(List<ResultEnterprise> enterprise_name_list) {
        this.enterprise_name_list = enterprise_name_list;
    }

    public List<EnterpriseDataListBean> getEnterprise_data_list() {
        return enterprise_data_list;
    }

    public void setEnterprise_data_list(List<EnterpriseDataListBean> enterprise_data_list) {
        this.enterprise_data_list = enterprise_data_list;
    }

    /**
     * Plain holder for one enterprise entry; all six fields are Strings and stay null until set.
     */
    public static class EnterpriseDataListBean {

        private String enterprise_uid;
        private String enterprise_name;
        private String enterprise_industry;
        private String enterprise_city;
        private String enterprise_logo;
        private String enterprise_scale;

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
    }
}
