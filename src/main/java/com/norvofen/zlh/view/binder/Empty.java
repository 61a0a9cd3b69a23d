/*
 * Holds an optional text for an empty-list row. The no-argument constructor leaves it null.
 */
package com.norvofen.zlh.view.binder;

/**
 * Placeholder row for an empty list; text replaces the layout's default tip when given.
 */
public class Empty {
    String text;

    public Empty() {
    }

    public Empty(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
