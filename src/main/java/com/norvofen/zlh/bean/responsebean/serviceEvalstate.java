/*
 * Holds four string fields and a list of integers named eval_state, all read-only.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class serviceEvalstate {
    private String avatar;
    private String name;
    private String expect_position;
    private String onlycode;
    /**
     * Elements are boxed Integers; if an element is null, unboxing it to an int throws
     * NullPointerException.
     */
    private List<Integer> eval_state;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getExpect_position() {
        return expect_position;
    }

    public String getOnlycode() {
        return onlycode;
    }

    public List<Integer> getEval_state() {
        return eval_state;
    }
}
