/*
 * Carries an evaluation id, a jump page value, an operator uid and a news id on top of BaseRxBean.
 */
package com.norvofen.zlh.bean.RxBean;

public class MessageRecordRx extends BaseRxBean {
    private int eval_id;
    /**
     * Stored and returned unchanged; this class gives its values no meaning and checks no range.
     */
    private int jump_page;
    private String operater_uid;
    private int news_id;

    public int getEval_id() {
        return eval_id;
    }

    public void setEval_id(int eval_id) {
        this.eval_id = eval_id;
    }

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public String getOperater_uid() {
        return operater_uid;
    }

    public void setOperater_uid(String operater_uid) {
        this.operater_uid = operater_uid;
    }

    public int getJump_page() {
        return jump_page;
    }

    public void setJump_page(int jump_page) {
        this.jump_page = jump_page;
    }
}
