/*
 * Nests a single read-only record type, PostsBean, and holds no data of its own.
 */
package com.norvofen.zlh.bean.responsebean;

public class resumeFormhrBean {
    /**
     * Six string fields with getters only; none is set in the class, so each stays null until
     * filled from outside.
     */
    public static class PostsBean {
        /**
         * sid is a string, unlike the int ids used in most other beans of this package.
         */
        private String sid;
        private String post_title;
        private String enterprise_name;
        private String city;
        private String salary;
        private String create_time;

        public String getSid() {
            return sid;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getCity() {
            return city;
        }

        public String getSalary() {
            return salary;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
