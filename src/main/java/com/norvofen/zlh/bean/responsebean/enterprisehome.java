package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class enterprisehome {
    private int is_fillinfo;
    private List<UserListBean> user_list;
    private List<HrListBean> hr_list;

    public int getIs_fillinfo() {
        return is_fillinfo;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public List<HrListBean> getHr_list() {
        return hr_list;
    }

    public static class UserListBean {
    }

    public static class HrListBean {
    }
}
