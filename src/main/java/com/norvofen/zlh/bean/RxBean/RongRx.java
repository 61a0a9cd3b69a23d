/*
 * Carries sender and person uids, a talk id, an agree type, a post id, a title, a wechat_num
 * string and a list of hrsendresume.ResumeListBean entries on top of BaseRxBean. Each member is a
 * field with a plain getter and setter, and none derives or checks a value.
 */
package com.norvofen.zlh.bean.RxBean;

import com.norvofen.zlh.bean.responsebean.hrsendresume;

import java.util.ArrayList;

public class RongRx extends BaseRxBean {
    private String sender_uid;
    private int talk_id;
    private int agree_type;
    private String person_uid;
    private int post_id;
    private String title;
    private String wechat_num;

    public ArrayList<hrsendresume.ResumeListBean> getUser_info() {
        return user_info;
    }

    public void setUser_info(ArrayList<hrsendresume.ResumeListBean> user_info) {
        this.user_info = user_info;
    }

    /**
     * Package-private, unlike the private fields above. It is null until setUser_info runs, and it
     * is stored and returned as the same list object, so edits made on either side show on both.
     */
    ArrayList<hrsendresume.ResumeListBean> user_info;

    public String getWechat_num() {
        return wechat_num;
    }

    public void setWechat_num(String wechat_num) {
        this.wechat_num = wechat_num;
    }

    public String getSender_uid() {
        return sender_uid;
    }

    public void setSender_uid(String sender_uid) {
        this.sender_uid = sender_uid;
    }

    public int getTalk_id() {
        return talk_id;
    }

    public void setTalk_id(int talk_id) {
        this.talk_id = talk_id;
    }

    public int getAgree_type() {
        return agree_type;
    }

    public void setAgree_type(int agree_type) {
        this.agree_type = agree_type;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPerson_uid() {
        return person_uid;
    }

    public void setPerson_uid(String person_uid) {
        this.person_uid = person_uid;
    }
}
