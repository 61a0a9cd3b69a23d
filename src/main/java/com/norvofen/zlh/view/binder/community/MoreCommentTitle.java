/*
 * Holds the main comment shown above its replies, as a plain data object that
 * MoreCommentTitleViewBinder reads on each bind. Most fields are read-only once set. Only the
 * reply count, the like count and the like flag have setters, so those are the values a caller can
 * change in place before rebinding to show them.
 */
package com.norvofen.zlh.view.binder.community;

/**
 * The main comment heading the replies page; filled from commentDetails.CommentBean through JSON,
 * so the field names follow that bean.
 */
public class MoreCommentTitle {
    private int id;
    private String uid;
    private String name;
    private String avatar;
    private String content;
    private String create_time;
    private int user_type;
    private int is_friend;
    private int son_comment_count;
    private int like_nums;
    /**
     * The binder reads this as a flag: 1 shows the like view selected, and any other value shows
     * it unselected.
     */
    private int out_is_like;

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

    public int getSon_comment_count() {
        return son_comment_count;
    }

    public void setSon_comment_count(int son_comment_count) {
        this.son_comment_count = son_comment_count;
    }

    public int getLike_nums() {
        return like_nums;
    }

    public void setLike_nums(int like_nums) {
        this.like_nums = like_nums;
    }

    public int getOut_is_like() {
        return out_is_like;
    }

    public void setOut_is_like(int out_is_like) {
        this.out_is_like = out_is_like;
    }
}
