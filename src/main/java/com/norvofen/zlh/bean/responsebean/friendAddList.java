package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class friendAddList {
    private List<FriendApplyListBean> friend_apply_list;

    public List<FriendApplyListBean> getFriend_apply_list() {
        return friend_apply_list;
    }

    public static class FriendApplyListBean {
    }
}
