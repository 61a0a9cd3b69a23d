/*
 * Holds the result of creating an interview: a title string and an int interview_id, which reads 0
 * when no value was set.
 */
package com.norvofen.zlh.bean.responsebean;

public class interviewId {
    private String title;
    private int interview_id;

    public String getTitle() {
        return title;
    }

    public int getInterview_id() {
        return interview_id;
    }
}
