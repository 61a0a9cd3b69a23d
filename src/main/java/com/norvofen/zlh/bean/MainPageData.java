/*
 * Holds an index paired with a delay time; both are plain mutable ints set by the constructor and
 * changed only through the setters.
 */
package com.norvofen.zlh.bean;

public class MainPageData {
    int index;
    int delayTime;

    public MainPageData(int index, int delayTime) {
        this.index = index;
        this.delayTime = delayTime;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }
}
