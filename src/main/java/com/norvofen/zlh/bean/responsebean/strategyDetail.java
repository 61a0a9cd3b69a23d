/*
 * Wraps one package-private imgs String with a plain getter and setter.
 */
package com.norvofen.zlh.bean.responsebean;

public class strategyDetail {

    String imgs;

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
