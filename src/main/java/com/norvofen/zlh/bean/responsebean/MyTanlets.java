/*
 * Read-only page of entries plus a total count; total and posts arrive separately, so posts.size()
 * need not equal total, and posts is null when its key is absent.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class MyTanlets {
    private int total;
    private List<PostsBean> posts;

    public int getTotal() {
        return total;
    }

    public List<PostsBean> getPosts() {
        return posts;
    }

    public static class PostsBean {
        private String uid;
        private int resume_id;
        private String name;
        private String avatar;
        private String expect_title;
        /**
         * An int rather than a boolean, so Gson fails on a true or false value here instead of
         * mapping it, and a missing key reads as 0.
         */
        private int is_fillinfo;
        private String update_time;

        public String getUid() {
            return uid;
        }

        public int getResume_id() {
            return resume_id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getExpect_title() {
            return expect_title;
        }

        public int getIs_fillinfo() {
            return is_fillinfo;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
