/*
 * Holds an int level, two string fields and a list of ResBean entries, each with an int level, a
 * title and content.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class showLevel {
    /**
     * An int, while hr_commission_revenues and hr_rank are strings, so only hr_level can be
     * compared numerically without parsing.
     */
    private int hr_level;
    private String hr_commission_revenues;
    private String hr_rank;
    private List<ResBean> res;

    public int getHr_level() {
        return hr_level;
    }

    public String getHr_commission_revenues() {
        return hr_commission_revenues;
    }

    public String getHr_rank() {
        return hr_rank;
    }

    public List<ResBean> getRes() {
        return res;
    }

    /**
     * Each entry carries its own level, so callers can match entries against hr_level by comparing
     * ints.
     */
    public static class ResBean {
        private int level;
        private String title;
        private String content;

        public int getLevel() {
            return level;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
