/*
 * Holds rating statistics: a count of unevaluated items, a praise score, an update time, per-star
 * counts for five down to two stars, and a finished count. There is no field for one star.
 */
package com.norvofen.zlh.bean.responsebean;

public class hrpraise {
    private int no_eval;
    /**
     * The only fractional value here, stored as a float. The star counts and other tallies are
     * ints.
     */
    private float praise;
    private String update_time;
    private int five_star;
    private int four_star;
    private int three_star;
    private int two_star;
    private int finish_count;

    public int getNo_eval() {
        return no_eval;
    }

    public float getPraise() {
        return praise;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getFive_star() {
        return five_star;
    }

    public int getFour_star() {
        return four_star;
    }

    public int getThree_star() {
        return three_star;
    }

    public int getTwo_star() {
        return two_star;
    }

    public int getFinish_count() {
        return finish_count;
    }
}
