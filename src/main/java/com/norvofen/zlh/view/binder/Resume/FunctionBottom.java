/*
 * Holds a single private content string with no constructor or accessors.
 */
package com.norvofen.zlh.view.binder.Resume;

public class FunctionBottom {
    private String content;
}
