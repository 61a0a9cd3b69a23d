/*
 * Observable row bean for an order list: most setters store a value, then raise a binding change
 * event so bound views redraw. order_id has neither a @Bindable getter nor a notifying setter, so
 * changing it does not refresh bound views.
 */
package com.norvofen.zlh.bean.databean;

import android.databinding.Bindable;

public class hrOrderList extends BaseBean {
    /**
     * Fields are public; assigning them directly skips notifyPropertyChanged, so bound views
     * update only through the setters.
     */
    public String order_id;
    public String post_title;
    public String city;
    public String education;
    public String work_years;
    public String status;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Bindable
    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
        // notifyPropertyChanged takes a fixed numeric property id, and each setter here passes a
        // different one.
        notifyPropertyChanged(27);
    }
    @Bindable
    public String getCity() {
        return city;
    }


    /**
     * Lists the six order fields for logging; min_salary and max_salary are not included.
     */
    @Override
    public String toString() {
        return "order{" +
                "order_id='" + order_id + '\'' +
                ", post_title='" + post_title + '\'' +
                ", city='" + city + '\'' +
                ", education='" + education + '\'' +
                ", work_years='" + work_years + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public void setCity(String city) {
        this.city = city;
        notifyPropertyChanged(2);
    }

    @Bindable
    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
        notifyPropertyChanged(9);
    }

    @Bindable
    public String getWork_years() {
        return work_years;
    }

    public void setWork_years(String work_years) {
        this.work_years = work_years;
        notifyPropertyChanged(45);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(34);
    }
    /**
     * Salary bounds are kept as strings, so no numeric ordering between min and max is checked.
     */
    public String max_salary;
    public String min_salary;

    @Bindable
    public String getMax_salary() {
        return max_salary;
    }

    public void setMax_salary(String max_salary) {
        this.max_salary = max_salary;
        notifyPropertyChanged(17);
    }
    @Bindable
    public String getMin_salary() {
        return min_salary;
    }

    public void setMin_salary(String min_salary) {
        this.min_salary = min_salary;
        notifyPropertyChanged(19);
    }



}
