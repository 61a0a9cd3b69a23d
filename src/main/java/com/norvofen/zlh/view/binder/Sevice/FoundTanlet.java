/*
 * Data model for one page of people who entrusted their job search, with a banner. Fields are
 * plain and read through getters. Only EntrustListBean.banner has a setter, so the page banner can
 * be placed on a single list entry, which FoundTanletViewBinder then shows above that row.
 */
package com.norvofen.zlh.view.binder.Sevice;

import java.util.List;

/**
 * One page of people who entrusted their job hunt, plus a banner shown above the first of them.
 */
public class FoundTanlet {
    /**
     * Nothing in this model checks for null, so callers must handle a missing banner.
     */
    private BannerBean banner;
    /**
     * Nothing here replaces a missing list, so callers check for null or empty before iterating.
     */
    private List<EntrustListBean> entrust_list;

    public BannerBean getBanner() {
        return banner;
    }

    public List<EntrustListBean> getEntrust_list() {
        return entrust_list;
    }

    public static class BannerBean {
        private String img_url;
        private String active_url;

        public String getImg_url() {
            return img_url;
        }

        public String getActive_url() {
            return active_url;
        }
    }

    public static class EntrustListBean {
        private String uid;
        private String avatar;
        private String name;
        private String expect_position;
        private String expect_address;
        /**
         * work_year and education are numeric codes that MyHelpers turns into display text in the
         * binder.
         */
        private int work_year;
        private int education;
        /**
         * Set by the screen on the first entry of page 1 only.
         */
        private BannerBean banner;

        public String getUid() {
            return uid;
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

        public String getExpect_address() {
            return expect_address;
        }

        public int getWork_year() {
            return work_year;
        }

        public int getEducation() {
            return education;
        }

        public BannerBean getBanner() {
            return banner;
        }

        /**
         * The only setter in the model; the binder shows the banner row whenever this is non-null.
         */
        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }
    }
}
