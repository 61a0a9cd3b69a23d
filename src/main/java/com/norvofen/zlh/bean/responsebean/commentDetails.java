/*
 * Holds one top-level comment and, inside it, a list of SonCommentBean replies. The top-level
 * comment has no setters, while each reply exposes setters for like_nums and is_like, so a reply's
 * like state can be changed in place after loading.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class commentDetails {
    /**
     * Stays null until assigned, and every getter on it then throws a NullPointerException, so
     * check it first.
     */
    private CommentBean comment;

    public CommentBean getComment() {
        return comment;
    }

    public static class CommentBean {
        private int id;
        private String uid;
        private String name;
        private String avatar;
        private String content;
        private String create_time;
        private int user_type;
        private int is_friend;

        public int getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getUser_type() {
            return user_type;
        }

        public int getIs_friend() {
            return is_friend;
        }
        /**
         * Of these five fields, only self_uid and son_comment have getters, so son_comment_count,
         * like_nums and out_is_like cannot be read from outside this class.
         */
        private String self_uid;
        private int son_comment_count;
        private int like_nums;
        private int out_is_like;
        /**
         * Null until assigned; son_comment_count is kept separately and need not equal this list's
         * size.
         */
        private List<SonCommentBean> son_comment;

        public String getSelf_uid() {
            return self_uid;
        }

        public List<SonCommentBean> getSon_comment() {
            return son_comment;
        }

        /**
         * Describes one reply, naming both the evaluator (eval_name) and the user it answers
         * (to_username).
         */
        public static class SonCommentBean {
            private String uid;
            private String eval_name;
            private String to_username;
            private String avatar;
            private String content;
            private String create_time;
            private int user_type;
            private int is_friend;

            public String getUid() {
                return uid;
            }

            public String getEval_name() {
                return eval_name;
            }

            public String getTo_username() {
                return to_username;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getUser_type() {
                return user_type;
            }

            public int getIs_friend() {
                return is_friend;
            }

            /**
             * These getters read fields declared further down, which is legal because Java field
             * scope covers the whole class.
             */
            public int getLike_nums() {
                return like_nums;
            }

            public int getIs_like() {
                return is_like;
            }
            /**
             * like_nums and is_like have setters, so a caller can, for example, raise like_nums
             * from 3 to 4 and update is_like on the same reply without reloading it.
             */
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
