/*
 * Holds the medal list as plain data: a list of medals, each with an id, title, image URI, content
 * and creation time, all read through getters.
 */
package com.norvofen.zlh.view.binder.UserCenter;

import java.util.List;

/**
 * Response of medal/all; each medal is also a grid item.
 */
public class Medal {
    private List<MedalListBean> medal_list;

    /**
     * Returns the held list itself, or null if it was never set.
     */
    public List<MedalListBean> getMedal_list() {
        return medal_list;
    }

    public static class MedalListBean {
        private int medal_id;
        private String title;
        private String medal_img;
        private String content;
        private String create_time;

        public int getMedal_id() {
            return medal_id;
        }

        public String getTitle() {
            return title;
        }

        public String getMedal_img() {
            return medal_img;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
