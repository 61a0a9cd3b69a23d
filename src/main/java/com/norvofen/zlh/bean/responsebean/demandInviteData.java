/*
 * Holds read-only enterprise logo, name, contact person and address, plus a list of PostDataBean
 * entries that each pair an int id with a title.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class demandInviteData {
    private String enterprise_logo;
    private String enterprise_name;
    private String person_name;
    private String address;
    /**
     * Stays null until assigned, so check it before iterating.
     */
    private List<PostDataBean> post_data;

    public String getEnterprise_logo() {
        return enterprise_logo;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public String getPerson_name() {
        return person_name;
    }

    public String getAddress() {
        return address;
    }

    public List<PostDataBean> getPost_data() {
        return post_data;
    }

    public static class PostDataBean {
        /**
         * Each entry pairs an int id with its title, so a caller can show the title and keep the
         * id.
         */
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
