/*
 * Holds four int scores, each with a plain getter and setter. Nothing limits their range, so any
 * int is accepted, and an unset score reads 0.
 */
package com.norvofen.zlh.bean.responsebean;

public class getCompetence {

    /**
     * The four scores are independent. No total or average is kept, so a caller needing one
     * computes it from the getters.
     */
    private int competitiveness;
    private int leadership;
    private int executive_power;
    private int collaboration;

    public int getCompetitiveness() {
        return competitiveness;
    }

    public void setCompetitiveness(int competitiveness) {
        this.competitiveness = competitiveness;
    }

    public int getLeadership() {
        return leadership;
    }

    public void setLeadership(int leadership) {
        this.leadership = leadership;
    }

    public int getExecutive_power() {
        return executive_power;
    }

    public void setExecutive_power(int executive_power) {
        this.executive_power = executive_power;
    }

    public int getCollaboration() {
        return collaboration;
    }

    public void setCollaboration(int collaboration) {
        this.collaboration = collaboration;
    }
}
