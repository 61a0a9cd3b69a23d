/*
 * Plain data holder for the list of counselors offered with an order, each with a uid, avatar,
 * name, served order count and like flag.
 */
package com.norvofen.zlh.view.binder.publish;

import java.util.List;

/**
 * The counselors (HR advisers) offered for an order.
 */
public class CounselorInfo {
    private List<HrListBean> hr_list;

    public List<HrListBean> getHr_list() {
        return hr_list;
    }

    /**
     * With no setters or constructor, each field keeps its Java default, null or 0, unless it is
     * set from outside by reflection.
     */
    public static class HrListBean {
        private String hr_uid;
        private String hr_avatar;
        private String hr_name;
        private int hr_service_order_num;
        private int hr_has_like;

        public String getHr_uid() {
            return hr_uid;
        }

        public String getHr_avatar() {
            return hr_avatar;
        }

        public String getHr_name() {
            return hr_name;
        }

        public int getHr_service_order_num() {
            return hr_service_order_num;
        }

        public int getHr_has_like() {
            return hr_has_like;
        }
    }
}
