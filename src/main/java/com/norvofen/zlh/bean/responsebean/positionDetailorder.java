/*
 * Holds a position detail as three parts: a post, an enterprise with its hr_uid and hr_name, and a
 * list of candidates. The post reuses postDetail.PostBean through inheritance. Each candidate
 * carries order_id, display fields, service_process, process_name, need_answer, and a local index
 * that only setIndex assigns.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class positionDetailorder {
    private PostBean post;
    private EnterpriseBean enterprise;
    private List<CandidatesBean> candidates;

    public PostBean getPost() {
        return post;
    }

    public EnterpriseBean getEnterprise() {
        return enterprise;
    }

    public List<CandidatesBean> getCandidates() {
        return candidates;
    }

    /**
     * Adds no members, so it has exactly the fields and getters of postDetail.PostBean. Any change
     * there also changes this type.
     */
    public static class PostBean extends postDetail.PostBean {
    }

    public static class EnterpriseBean {
        private String enterprise_uid;
        private String enterprise_logo;
        private String enterprise_name;
        private String hr_uid;
        private String hr_name;

        public String getEnterprise_uid() {
            return enterprise_uid;
        }

        public String getEnterprise_logo() {
            return enterprise_logo;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getHr_uid() {
            return hr_uid;
        }

        public String getHr_name() {
            return hr_name;
        }
    }

    public static class CandidatesBean {
        private int order_id;
        private String avatar;
        private String name;
        private String expect_title;
        private int service_process;
        private String process_name;
        /**
         * An int read as-is, 0 when no value was set; nothing here gives its values a meaning.
         */
        private int need_answer;

        public int getOrder_id() {
            return order_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getExpect_title() {
            return expect_title;
        }

        public int getService_process() {
            return service_process;
        }

        public String getProcess_name() {
            return process_name;
        }

        public int getNeed_answer() {
            return need_answer;
        }

        public int getIndex() {
            return index;
        }

        /**
         * index is not filled from the data that populates the other fields. It stays 0 until a
         * caller calls setIndex, for example to record the entry's position in a list.
         */
        private int index;

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
