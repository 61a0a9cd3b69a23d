/*
 * Wraps one suggestion word; ResultPostViewBinder reads the package-private field directly.
 */
package com.norvofen.zlh.view.binder.search;

/**
 * A position name suggested while typing a search.
 */
public class ResultPost {
    String word;

    public ResultPost(String word) {
        this.word = word;
    }
}
