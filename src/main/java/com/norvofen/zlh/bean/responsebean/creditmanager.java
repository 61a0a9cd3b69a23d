/*
 * Holds a read-only credit summary: a fill-in flag, an int credit_score, an update time String and
 * a list of task records, each with a title, an int limit and a creation time.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class creditmanager {
    private int is_fillinfo;
    private int credit_score;
    private String update_time;
    /**
     * Stays null until assigned, so check it before iterating.
     */
    private List<TaskRecordsBean> task_records;

    public int getIs_fillinfo() {
        return is_fillinfo;
    }

    public int getCredit_score() {
        return credit_score;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public List<TaskRecordsBean> getTask_records() {
        return task_records;
    }

    public static class TaskRecordsBean {
        private String title;
        /**
         * An int that reads as 0 when unset, and this class places no bound on it.
         */
        private int limit;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public int getLimit() {
            return limit;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
