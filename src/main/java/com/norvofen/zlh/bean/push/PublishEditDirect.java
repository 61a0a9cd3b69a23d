/*
 * Holds one shared, lazily created edit form that mirrors Publish's bindable text properties with
 * the same notify ids, while education, work_years and duty have getters only and so are filled by
 * reflection. Unlike the other holders it has no clear or set method, so nothing in this class
 * resets the instance once created.
 */
package com.norvofen.zlh.bean.push;

import android.databinding.Bindable;

import com.norvofen.zlh.bean.databean.BaseBean;

/**
 * Ids given to notifyPropertyChanged are those of the shipped ActivityPublishEditBinding.
 */
public class PublishEditDirect extends BaseBean {
    private static PublishEditDirect publish;

    private String title;
    private String trade;
    private String address;
    private String salary;
    private int education;
    private String education_show;
    private int work_years;
    private String workyears_show;
    private String duty;

    private PublishEditDirect() {
    }

    public static PublishEditDirect getInstance() {
        if (publish == null) {
            publish = new PublishEditDirect();
        }
        return publish;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Same literal as Publish.setTitle; each class must follow its own generated binding ids
        // if those change.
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
        notifyPropertyChanged(10);
    }

    public int getWork_years() {
        return work_years;
    }

    @Bindable
    public String getWorkyears_show() {
        return workyears_show;
    }

    public void setWorkyears_show(String workyears_show) {
        this.workyears_show = workyears_show;
        notifyPropertyChanged(46);
    }

    /**
     * Getter only, with no notification, so a duty value written by reflection reaches no bound
     * view.
     */
    public String getDuty() {
        return duty;
    }
}
