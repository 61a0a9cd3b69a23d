/*
 * Extends getPer with six more String fields, each with a plain getter and setter, and inherits
 * self_evaluation and its accessors unchanged.
 */
package com.norvofen.zlh.bean.responsebean;

public class getUserPeradv extends getPer {
    private String full_body;
    private String credit;
    private String half_body;
    private String quality;
    /**
     * credit and hr_eval_avg_score are held as text, so a caller doing arithmetic on them must
     * parse them and handle non-numeric values.
     */
    private String hr_eval_avg_score;
    private String no_caps;

    /**
     * Overrides the inherited accessor with the same body, reading the protected field from
     * getPer. The result is identical whichever static type the caller holds.
     */
    public String getPersonal_advantage() {
        return personal_advantage;
    }

    public void setPersonal_advantage(String personal_advantage) {
        this.personal_advantage = personal_advantage;
    }

    public String getFull_body() {
        return full_body;
    }

    public void setFull_body(String full_body) {
        this.full_body = full_body;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getHalf_body() {
        return half_body;
    }

    public void setHalf_body(String half_body) {
        this.half_body = half_body;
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

    public String getNo_caps() {
        return no_caps;
    }

    public void setNo_caps(String no_caps) {
        this.no_caps = no_caps;
    }

}
