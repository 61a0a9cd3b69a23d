/*
 * Holds a flat result with two ids, an eval_nums count, content, eval_name and to_username. Only
 * the last four have getters.
 */
package com.norvofen.zlh.bean.responsebean;

public class dynamicEval {
    /**
     * eval_id and id have no getters, so code outside this class cannot read them.
     */
    private int eval_id;
    private int id;
    private int eval_nums;
    private String content;
    private String eval_name;
    private String to_username;

    public int getEval_nums() {
        return eval_nums;
    }

    public String getContent() {
        return content;
    }

    public String getEval_name() {
        return eval_name;
    }

    public String getTo_username() {
        return to_username;
    }
}
