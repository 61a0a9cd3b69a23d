/*
 * Extends post_Expect with read-only expectation fields: text for trades, address and region, and
 * an int salary range.
 */
package com.norvofen.zlh.bean.responsebean;

public class WorkExcept extends post_Expect {
    private String expect_trades;
    /**
     * Min and max are stored separately with no check, so min may exceed max, and both are 0 when
     * absent.
     */
    private int expect_min_salary;
    private int expect_max_salary;
    private String expect_address;
    private String expect_province;
    private String expect_city;
    private String expect_area;

    public String getExpect_trades() {
        return expect_trades;
    }

    public int getExpect_min_salary() {
        return expect_min_salary;
    }

    public int getExpect_max_salary() {
        return expect_max_salary;
    }

    public String getExpect_address() {
        return expect_address;
    }

    public String getExpect_province() {
        return expect_province;
    }

    public String getExpect_city() {
        return expect_city;
    }

    public String getExpect_area() {
        return expect_area;
    }
}
