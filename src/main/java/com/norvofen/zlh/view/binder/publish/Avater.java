/*
 * Holds one avatar URL for the avatar binders; the value is fixed at construction.
 */
package com.norvofen.zlh.view.binder.publish;

/**
 * One avatar URL in a row of overlapping avatars.
 */
public class Avater {
    private String avater;

    public Avater(String avater) {
        this.avater = avater;
    }

    public String getAvater() {
        return avater;
    }
}
