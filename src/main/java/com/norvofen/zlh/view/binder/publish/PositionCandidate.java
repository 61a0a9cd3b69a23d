/*
 * Models the post detail as three parts: the post, the counselor serving it and the candidate
 * list. PositionDetailTitleViewBinder draws the post and adviser together as the header, while
 * each CandidateBean becomes a row in PositionCandidateViewBinder. No field is assigned anywhere
 * in this class; there are no setters or constructors.
 */
package com.norvofen.zlh.view.binder.publish;

import com.norvofen.zlh.bean.responsebean.postDetail;

import java.util.List;

/**
 * Detail of a post being recruited by a counselor: the post, the counselor serving it and the
 * candidates put forward.
 */
public class PositionCandidate {
    /**
     * The header binder dereferences post and adviser without a check, so both must be present
     * before that binder gets this object.
     */
    private PostBean post;
    private AdviserBean adviser;
    private List<CandidateBean> candidate;

    public PostBean getPost() {
        return post;
    }

    public AdviserBean getAdviser() {
        return adviser;
    }

    public List<CandidateBean> getCandidate() {
        return candidate;
    }

    /**
     * The post's requirements come from postDetail.PostBean, so it converts to that type.
     */
    public static class PostBean extends postDetail.PostBean {
        /**
         * Enterprise and HR contact fields added on top of the requirements inherited from
         * postDetail.PostBean; the header shows only enterprise_name.
         */
        private String enterprise_name;
        private String enterprise_hr_name;
        private String enterprise_hr_position;

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getEnterprise_hr_name() {
            return enterprise_hr_name;
        }

        public String getEnterprise_hr_position() {
            return enterprise_hr_position;
        }
    }

    public static class AdviserBean {
        private String hr_uid;
        private String name;
        private String avatar;
        private String telephone;
        /**
         * onlycode is shown in the header after the certification-id label, passed through
         * MyHelpers.getNoNullString.
         */
        private String onlycode;
        /**
         * hr_level picks the counselor's small level icon through MyHelpers.getLevelSmallDrawble.
         */
        private int hr_level;

        public String getHr_uid() {
            return hr_uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getOnlycode() {
            return onlycode;
        }

        public int getHr_level() {
            return hr_level;
        }
    }

    public static class CandidateBean {
        /**
         * The row binder does not display order_id or pay_id. It puts the whole bean into
         * CompeleEmploy, so subscribers receive them along with the rest.
         */
        private int order_id;
        private int pay_id;
        private String uid;
        private String post_title;
        private String avatar;
        private String name;
        private String expect_position;
        private String process_name;
        /**
         * 1 once the enterprise has hired the candidate.
         */
        private int is_employ;

        public int getOrder_id() {
            return order_id;
        }

        public int getPay_id() {
            return pay_id;
        }

        public String getUid() {
            return uid;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getExpect_position() {
            return expect_position;
        }

        public String getProcess_name() {
            return process_name;
        }

        public int getIs_employ() {
            return is_employ;
        }
    }
}
