/*
 * Carries the search word for ResultEmptyViewBinder, which reads word directly.
 */
package com.norvofen.zlh.view.binder.search;

/**
 * Placeholder telling that nothing matched the typed word.
 */
public class ResultEmpty {
    String word;

    public ResultEmpty(String word) {
        this.word = word;
    }
}
