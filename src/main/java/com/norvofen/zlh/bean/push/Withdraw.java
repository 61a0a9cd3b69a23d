/*
 * Keeps one shared, lazily created withdrawal request: callers set the amount, payee details and
 * withdraw type on the instance from getInstance, and the static clear drops it so the next
 * request starts with amount 0 and null strings.
 */
package com.norvofen.zlh.bean.push;

public class Withdraw {
    private static Withdraw withdraw;

    private String token;
    /**
     * A float keeps about seven significant digits; 12345.67, for example, is stored as
     * 12345.669921875.
     */
    private float amount;
    private String bank;
    private String mobile;
    private String name;
    private String to_bank_card;
    private int withdraw_type;

    private Withdraw() {
    }

    public static Withdraw getInstance() {
        if (withdraw == null) {
            withdraw = new Withdraw();
        }
        return withdraw;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTo_bank_card() {
        return to_bank_card;
    }

    public void setTo_bank_card(String to_bank_card) {
        this.to_bank_card = to_bank_card;
    }

    public void setWithdraw_type(int withdraw_type) {
        this.withdraw_type = withdraw_type;
    }

    /**
     * Static, unlike clear in the other holders, so it works without first creating an instance.
     */
    public static void clear() {
        withdraw = null;
    }
}
