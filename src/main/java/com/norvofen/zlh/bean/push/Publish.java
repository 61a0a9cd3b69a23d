/*
 * Holds one shared, lazily created form model for publishing that extends BaseBean and supports
 * data binding: each text setter stores the value and then calls notifyPropertyChanged with a
 * numeric id, so views bound to the matching @Bindable getter reread it. Fields with getters but
 * no setters, such as post_id, education, workyears and exist, get their values only by
 * reflection, where Gson maps the JSON key work_years onto workyears.
 */
package com.norvofen.zlh.bean.push;

import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.norvofen.zlh.bean.databean.BaseBean;

import java.util.ArrayList;

/**
 * Ids given to notifyPropertyChanged are those of the shipped ActivityPublishBinding.
 */
public class Publish extends BaseBean {
    private static Publish publish;

    private String token;
    private int step;
    private int recruit_way;
    private int post_id;
    private ArrayList<Integer> invite_resume;
    private String title;
    private String trade;
    private String work_fun;
    private String address;
    private String salary;
    private int education;
    private String education_show;
    /**
     * With Gson's default naming the field would otherwise be matched to a key named workyears and
     * stay 0 when the response sends work_years.
     */
    @SerializedName("work_years")
    private int workyears;
    private String workyears_show;
    private boolean exist;

    private Publish() {
    }

    public static Publish getInstance() {
        if (publish == null) {
            publish = new Publish();
        }
        return publish;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setRecruit_way(int recruit_way) {
        this.recruit_way = recruit_way;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setInvite_resume(ArrayList<Integer> invite_resume) {
        this.invite_resume = invite_resume;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Notifies after assigning, not before, so a bound view reading getTitle during the
        // callback sees the new value; the literal must equal the generated id of this property.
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
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(1);
    }

    @Bindable
    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
        notifyPropertyChanged(29);
    }

    public int getEducation() {
        return education;
    }

    @Bindable
    public String getEducation_show() {
        return education_show;
    }

    public void setEducation_show(String education_show) {
        this.education_show = education_show;
        // Only the display text notifies; education itself has no setter, so a change to the
        // number made by reflection notifies nobody.
        notifyPropertyChanged(10);
    }

    public int getWorkyears() {
        return workyears;
    }

    @Bindable
    public String getWorkyears_show() {
        return workyears_show;
    }

    public void setWorkyears_show(String workyears_show) {
        this.workyears_show = workyears_show;
        notifyPropertyChanged(46);
    }

    public boolean isExist() {
        return exist;
    }
}
