/*
 * Observable form model for an HR profile with seven string properties, each exposed through an
 * @Bindable getter. Each setter stores the value and then calls notifyPropertyChanged with a fixed
 * int id so that bound views refresh. The ids differ per property: for example, setName sends 21
 * and setAddress sends 1.
 */
package com.norvofen.zlh.bean.databean;

import android.databinding.Bindable;

/**
 * Ids given to notifyPropertyChanged are those of the shipped ActivityPerfectInformationBinding.
 */
public class hrPerfectInform extends BaseBean {
    private String name;
    private String sex;
    private String consultYears;
    private String duty;
    private String tellPhone;
    private String email;
    private String address;

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        // The field is assigned before the notify call, so listeners that read getName see the new
        // value.
        this.name = name;
        // The literal does not refer to a named constant, so if the binding's ids change, every id
        // in this class must be updated by hand.
        notifyPropertyChanged(21);
    }

    @Bindable
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        notifyPropertyChanged(32);
    }

    @Bindable
    public String getConsultYears() {
        return consultYears;
    }

    public void setConsultYears(String consultYears) {
        this.consultYears = consultYears;
        notifyPropertyChanged(6);
    }

    @Bindable
    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
        notifyPropertyChanged(8);
    }

    @Bindable
    public String getTellPhone() {
        return tellPhone;
    }

    public void setTellPhone(String tellPhone) {
        this.tellPhone = tellPhone;
        notifyPropertyChanged(37);
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(11);
    }

    @Bindable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(1);
    }
}
