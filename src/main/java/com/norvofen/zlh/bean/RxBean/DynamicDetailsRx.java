/*
 * Carries one post or comment entry on top of BaseRxBean. It holds content, a reply target name
 * and reply value, an avatar, a like count and flag, display and operator names, a user id and
 * type, and an evaluation id. It also holds an image list with a position and a friend flag. Each
 * member is a field with a plain getter and setter, and none derives or checks a value.
 */
package com.norvofen.zlh.bean.RxBean;

import java.util.ArrayList;

public class DynamicDetailsRx extends BaseRxBean {
    /**
     * Accessed through isFriend and setFriend, so JavaBeans introspection sees a property named
     * friend rather than isFriend.
     */
    boolean isFriend;
    private String content;
    private String to_username;
    private int reply;
    private String avater;
    private int like_nums;
    private int is_like;
    private String name;
    private String operate_name;
    /**
     * Held as a String, unlike the int ids in this class.
     */
    String uid;
    int userType;
    int evalId;
    /**
     * The getter returns and the setter stores this same list object, with no copy. It is null
     * until setImages runs, and imagesIndex is never checked against its size.
     */
    ArrayList<String> images;

    public int getImagesIndex() {
        return imagesIndex;
    }

    public void setImagesIndex(int imagesIndex) {
        this.imagesIndex = imagesIndex;
    }

    int imagesIndex;

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getOperate_name() {
        return operate_name;
    }

    public void setOperate_name(String operate_name) {
        this.operate_name = operate_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTo_username() {
        return to_username;
    }

    public void setTo_username(String to_username) {
        this.to_username = to_username;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public int getLike_nums() {
        return like_nums;
    }

    public void setLike_nums(int like_nums) {
        this.like_nums = like_nums;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEvalId() {
        return evalId;
    }

    public void setEvalId(int evalId) {
        this.evalId = evalId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }
}
