/*
 * Wraps a list of unread record entries together with a separate int, alread_records_count. Each
 * entry exposes ids, a jump_page int, the operater_uid, the poster's avatar and name, content and
 * a creation time, all read-only.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class commUnreadNews {
    /**
     * Stays null until assigned, so check it before iterating.
     */
    private List<UnreadRecordListBean> unread_record_list;
    /**
     * Stored independently of the list, so it need not match unread_record_list's size.
     */
    private int alread_records_count;

    public List<UnreadRecordListBean> getUnread_record_list() {
        return unread_record_list;
    }

    public int getAlread_records_count() {
        return alread_records_count;
    }

    public static class UnreadRecordListBean {
        private int eval_id;
        /**
         * An int with no range set by this class, which reads as 0 when unset.
         */
        private int jump_page;
        /**
         * Spelled operater_uid, and read through getOperater_uid.
         */
        private String operater_uid;
        private int news_id;
        private String avatar;
        private String name;
        private String content;
        private String create_time;

        public int getEval_id() {
            return eval_id;
        }

        public int getJump_page() {
            return jump_page;
        }

        public String getOperater_uid() {
            return operater_uid;
        }

        public int getNews_id() {
            return news_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
