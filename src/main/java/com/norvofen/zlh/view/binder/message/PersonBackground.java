/*
 * Holds the data of one row in a person's experience timeline, filled through setters by the code
 * that builds the list. The fields are package-private with no getters, so
 * PersonBackgroundViewBinder reads them directly.
 */
package com.norvofen.zlh.view.binder.message;

/**
 * One entry of a person's experience timeline: its icon, whether a line runs on to the next entry,
 * the enterprise, the position and the time range.
 */
public class PersonBackground {
    /**
     * A drawable resource id, passed to ImageView.setImageResource when bound.
     */
    int imageId;
    /**
     * True shows the connector line; false hides it.
     */
    boolean line;
    String enterpriseName;
    String position;
    String time;

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
