/*
 * Holds a count and a list of title strings; nothing here checks that count equals the list's
 * size.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class resumeCount {
    private int count;
    private List<String> titles;

    public int getCount() {
        return count;
    }

    public List<String> getTitles() {
        return titles;
    }
}
