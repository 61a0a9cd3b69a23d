/*
 * Holds a search word and an enterprise_uid; both start null, so a reader must allow for either
 * one being unset.
 */
package com.norvofen.zlh.bean.RxBean;

public class SearchRx extends BaseRxBean {
    private String word;
    private String enterprise_uid;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getEnterprise_uid() {
        return enterprise_uid;
    }

    public void setEnterprise_uid(String enterprise_uid) {
        this.enterprise_uid = enterprise_uid;
    }
}
