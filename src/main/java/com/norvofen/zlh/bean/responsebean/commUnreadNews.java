package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class commUnreadNews {
    private List<UnreadRecordListBean> unread_record_list;
    private int alread_records_count;

    public List<UnreadRecordListBean> getUnread_record_list() {
        return unread_record_list;
    }

    public int getAlread_records_count() {
        return alread_records_count;
    }

    public static class UnreadRecordListBean {
    }
}
