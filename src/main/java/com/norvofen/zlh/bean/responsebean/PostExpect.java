/*
 * Extends WorkExcept with four more read-only string fields, so one parsed object carries these,
 * WorkExcept's fields and those of post_Expect.
 */
package com.norvofen.zlh.bean.responsebean;

public class PostExpect extends WorkExcept {
    private String expect_position;
    private String expect_year_salary;
    private String expect_work_address;
    private String expect_trade;

    public String getExpect_position() {
        return expect_position;
    }

    public String getExpect_year_salary() {
        return expect_year_salary;
    }

    public String getExpect_work_address() {
        return expect_work_address;
    }

    public String getExpect_trade() {
        return expect_trade;
    }
}
