/*
 * Holds a reply with a status text, a numeric code and a message, plus three integer asset
 * figures: a current amount, an added evaluation and a total evaluation.
 */
package com.norvofen.zlh.bean.responsebean;

public class loginGetAnswers {

    private String status;
    private int assets_amount;
    /**
     * Both evaluation figures are ints, so each is capped at about 2.1 billion. The added value is
     * stored separately and is not summed into assets_evaluation here.
     */
    private int add_assets_evaluation;
    private int assets_evaluation;
    private int code;
    private String msg;

    public int getAssets_amount() {
        return assets_amount;
    }

    public void setAssets_amount(int assets_amount) {
        this.assets_amount = assets_amount;
    }

    public int getAdd_assets_evaluation() {
        return add_assets_evaluation;
    }

    public void setAdd_assets_evaluation(int add_assets_evaluation) {
        this.add_assets_evaluation = add_assets_evaluation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getAssets_evaluation() {
        return assets_evaluation;
    }

    public void setAssets_evaluation(int assets_evaluation) {
        this.assets_evaluation = assets_evaluation;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
