/*
 * Holds a ranked list of entries plus the caller's own entry in the same PostListBean shape, and
 * an int flag named is_first_evaluation.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class queryRanking {
    private int is_first_evaluation;
    private List<PostListBean> post_list;
    /**
     * Uses the same type as the list entries, so one row layout can show my_rank and any list row;
     * it is null when unset.
     */
    private PostListBean my_rank;

    public int getIs_first_evaluation() {
        return is_first_evaluation;
    }

    public List<PostListBean> getPost_list() {
        return post_list;
    }

    public PostListBean getMy_rank() {
        return my_rank;
    }

    public static class PostListBean {
        private int id;
        private String name;
        private String avatar;
        private int leval;
        private int score;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getLeval() {
            return leval;
        }

        public int getScore() {
            return score;
        }
    }
}
