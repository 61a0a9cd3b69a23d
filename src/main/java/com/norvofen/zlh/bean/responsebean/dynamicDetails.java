/*
 * Wraps one DetailsBean describing a post: title, author data, content, publish time, counters, a
 * like flag and three lists for comments, liker avatars and images. Each CommentBean holds display
 * fields and counters with setters, and can hold one SubclassCommentBean reply that is read-only.
 * The parent DetailsBean has no setters, so changes after loading happen only on individual
 * comments.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class dynamicDetails {
    /**
     * Stays null until assigned, and every getter on it then throws a NullPointerException.
     */
    private DetailsBean details;

    public DetailsBean getDetails() {
        return details;
    }

    public static class DetailsBean {
        private String title;
        private int user_type;
        private String author_uid;
        private int is_friend;
        private String content;
        private String author_avatar;
        private String author;
        private String enterprise_name;
        private String public_time;
        /**
         * eval_nums and like_nums are stored counts and are not derived from the sizes of the
         * comment or likes_avatars lists.
         */
        private int eval_nums;
        private int is_like;
        private int like_nums;
        /**
         * These three lists are each null until assigned, so each needs its own null check before
         * iterating.
         */
        private List<CommentBean> comment;
        /**
         * Holds avatar Strings only, not user objects, so uids of likers are not available here.
         */
        private List<String> likes_avatars;
        private List<String> imgs;

        public String getTitle() {
            return title;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getAuthor_uid() {
            return author_uid;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public String getContent() {
            return content;
        }

        public String getAuthor_avatar() {
            return author_avatar;
        }

        public String getAuthor() {
            return author;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getPublic_time() {
            return public_time;
        }

        public int getEval_nums() {
            return eval_nums;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getLike_nums() {
            return like_nums;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public List<String> getLikes_avatars() {
            return likes_avatars;
        }

        public List<String> getImgs() {
            return imgs;
        }

        /**
         * Describes one comment with author fields, like state, its own eval_nums and build_num,
         * and at most one attached reply.
         */
        public static class CommentBean {
            private String uid;
            private String name;
            private String avatar;
            private String content;
            private String create_time;
            private int user_type;
            private int is_friend;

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
             * These getters read fields declared below, which is legal because Java field scope
             * covers the whole class.
             */
            public int getLike_nums() {
                return like_nums;
            }

            public int getIs_like() {
                return is_like;
            }

            public int getBuild_num() {
                return build_num;
            }

            public SubclassCommentBean getSubclass_comment() {
                return subclass_comment;
            }
            /**
             * eval_id is read-only, while like_nums, is_like, eval_nums, build_num and
             * subclass_comment have setters, so a comment's counters and reply can be changed in
             * place.
             */
            private int eval_id;
            private int like_nums;
            private int is_like;
            private int eval_nums;
            private int build_num;
            /**
             * A single object rather than a list, so a comment holds at most one reply, and this
             * field is null when none is set.
             */
            private SubclassCommentBean subclass_comment;

            public int getEval_id() {
                return eval_id;
            }

            public void setLike_nums(int like_nums) {
                this.like_nums = like_nums;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public int getEval_nums() {
                return eval_nums;
            }

            public void setEval_nums(int eval_nums) {
                this.eval_nums = eval_nums;
            }

            public void setBuild_num(int build_num) {
                this.build_num = build_num;
            }

            /**
             * Replaces any existing reply, and passing null removes it.
             */
            public void setSubclass_comment(SubclassCommentBean subclass_comment) {
                this.subclass_comment = subclass_comment;
            }

            /**
             * A read-only reply made of content, to_username, an int reply and operate_name.
             */
            public static class SubclassCommentBean {

                public String getContent() {
                    return content;
                }

                public String getTo_username() {
                    return to_username;
                }

                public int getReply() {
                    return reply;
                }

                public String getOperate_name() {
                    return operate_name;
                }
                private String content;
                private String to_username;
                /**
                 * An int that reads as 0 when unset, and this class does not fix its meaning.
                 */
                private int reply;
                private String operate_name;
            }
        }
    }
}
