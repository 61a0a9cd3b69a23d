/*
 * Holds a read-only request summary made of requester avatar, name, expected position, creation
 * time and description, two int counts, and a list of HR entries that each carry a level and their
 * own recommend_count.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class entrustdetail {
    private String avatar;
    private String name;
    private String expect_position;
    private String create_time;
    private String desc;
    /**
     * hr_count and recommend_count are stored values, and nothing here ties them to the size of
     * hr_list.
     */
    private int hr_count;
    private int recommend_count;
    /**
     * Stays null until assigned, so check it before iterating.
     */
    private List<HrListBean> hr_list;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getExpect_position() {
        return expect_position;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public int getHr_count() {
        return hr_count;
    }

    public int getRecommend_count() {
        return recommend_count;
    }

    public List<HrListBean> getHr_list() {
        return hr_list;
    }

    public static class HrListBean {
        private String uid;
        private String name;
        private String avatar;
        private int hr_level;
        /**
         * This is a per-HR count, distinct from the top-level recommend_count in the same
         * response.
         */
        private int recommend_count;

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

        public int getRecommend_count() {
            return recommend_count;
        }
    }
}
