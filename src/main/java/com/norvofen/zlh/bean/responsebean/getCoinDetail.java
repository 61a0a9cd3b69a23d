/*
 * Holds a double xm_coin and a list of TaskRecordsBean entries, each with a title, a double limit
 * and a create_time string. The accessors only read and write fields.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class getCoinDetail {

    /**
     * As a double, this can hold fractions but not every decimal exactly. For example, 0.1 is
     * stored approximately, and sums over many records can drift.
     */
    private double xm_coin;
    private List<TaskRecordsBean> task_records;

    public double getXm_coin() {
        return xm_coin;
    }

    public void setXm_coin(double xm_coin) {
        this.xm_coin = xm_coin;
    }

    public List<TaskRecordsBean> getTask_records() {
        return task_records;
    }

    public void setTask_records(List<TaskRecordsBean> task_records) {
        this.task_records = task_records;
    }

    public static class TaskRecordsBean {

        private String title;
        private double limit;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getLimit() {
            return limit;
        }

        public void setLimit(double limit) {
            this.limit = limit;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
