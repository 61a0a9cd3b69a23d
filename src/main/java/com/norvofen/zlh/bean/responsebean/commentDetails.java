package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class commentDetails {
    private CommentBean comment;

    public CommentBean getComment() {
        return comment;
    }

    public static class CommentBean {
        private String self_uid;
        private int son_comment_count;
        private int like_nums;
        private int out_is_like;
        private List<SonCommentBean> son_comment;

        public String getSelf_uid() {
            return self_uid;
        }

        public List<SonCommentBean> getSon_comment() {
            return son_comment;
        }

        public static class SonCommentBean {
            private int id;
            private int like_nums;
            private int is_like;

            public int getId() {
                return id;
            }

            public void setLike_nums(int like_nums) {
                this.like_nums = like_nums;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }
        }
    }
}
