/*
 * Collects several related lists alongside four int counters. The counters and the three lists are
 * independent fields; nothing here derives one from another, so all_count and over_count need not
 * match any list's size. Each list holds its own nested record type: HR entries, new entrusts and
 * recommended entrusts. All fields are read-only and stay at null or 0 unless filled from outside.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class userentrust {
    /**
     * Both is_ fields are ints, not booleans, so callers compare them against int values.
     */
    private int is_fillinfo;
    private int is_expect_fillinfo;
    /**
     * Two plain counters; neither is computed from the lists below.
     */
    private int all_count;
    private int over_count;
    private List<HrListBean> hr_list;
    private List<NewEntrustBean> new_entrust;
    private List<RecommendEntrustBean> recommend_entrust;

    public int getIs_fillinfo() {
        return is_fillinfo;
    }

    public int getIs_expect_fillinfo() {
        return is_expect_fillinfo;
    }

    public int getAll_count() {
        return all_count;
    }

    public int getOver_count() {
        return over_count;
    }

    public List<HrListBean> getHr_list() {
        return hr_list;
    }

    public List<NewEntrustBean> getNew_entrust() {
        return new_entrust;
    }

    public List<RecommendEntrustBean> getRecommend_entrust() {
        return recommend_entrust;
    }

    /**
     * An HR entry with a string uid and an int hr_level.
     */
    public static class HrListBean {
        private String uid;
        private String name;
        private String avatar;
        private int hr_level;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getHr_level() {
            return hr_level;
        }
    }

    /**
     * Shares entrust_id, expect_position, amount and create_time with RecommendEntrustBean, but
     * adds hr_count where that class has recommend_count.
     */
    public static class NewEntrustBean {
        private int entrust_id;
        private String expect_position;
        private String amount;
        private String create_time;
        private int hr_count;

        public int getEntrust_id() {
            return entrust_id;
        }

        public String getExpect_position() {
            return expect_position;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getHr_count() {
            return hr_count;
        }
    }

    /**
     * The same core fields as NewEntrustBean, ending in recommend_count instead of hr_count.
     */
    public static class RecommendEntrustBean {
        private int entrust_id;
        private String expect_position;
        private String amount;
        private String create_time;
        private int recommend_count;

        public int getEntrust_id() {
            return entrust_id;
        }

        public String getExpect_position() {
            return expect_position;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getRecommend_count() {
            return recommend_count;
        }
    }
}
