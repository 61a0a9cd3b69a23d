/*
 * Read-only profile for one person with counts, a level, three asset ints, text fields and a list
 * of posts, each post with a logo, title, enterprise name and city.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class adviserData {
    private String avatar;
    /**
     * Int flag rather than boolean, so it reads 0 when absent and accepts any integer.
     */
    private int has_like;
    private String name;
    private int service_order_num;
    private int level;
    /**
     * assets_amount, assets_valuation and assets_rate are all ints, so a fractional value in the
     * response fails Gson parsing instead of being truncated.
     */
    private int assets_amount;
    private int assets_valuation;
    private int assets_rate;
    private String talent_field;
    private int person_follow_count;
    private String talent_post;
    private String onlycode;
    private String telephone;
    /**
     * Null when the key is missing, so check it before iterating.
     */
    private List<PostListBean> post_list;

    public String getAvatar() {
        return avatar;
    }

    public int getHas_like() {
        return has_like;
    }

    public String getName() {
        return name;
    }

    public int getService_order_num() {
        return service_order_num;
    }

    public int getLevel() {
        return level;
    }

    public int getAssets_amount() {
        return assets_amount;
    }

    public int getAssets_valuation() {
        return assets_valuation;
    }

    public int getAssets_rate() {
        return assets_rate;
    }

    public String getTalent_field() {
        return talent_field;
    }

    public int getPerson_follow_count() {
        return person_follow_count;
    }

    public String getTalent_post() {
        return talent_post;
    }

    public String getOnlycode() {
        return onlycode;
    }

    public String getTelephone() {
        return telephone;
    }

    public List<PostListBean> getPost_list() {
        return post_list;
    }

    /**
     * Separate from the PostListBean in MingXiDetails despite the same name; only this one has
     * fields.
     */
    public static class PostListBean {
        private String enterprise_logo;
        private String title;
        private String enterprise_name;
        private String city;

        public String getEnterprise_logo() {
            return enterprise_logo;
        }

        public String getTitle() {
            return title;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getCity() {
            return city;
        }
    }
}
