/*
 * Plain holder for one update time string, set once in the constructor and only read afterwards.
 */
package com.norvofen.zlh.view.binder.Resume;

/**
 * Last update time of the resume, shown at the bottom of the category list.
 */
public class CategoryTime {
    private String update_time;

    public CategoryTime(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
