/*
 * Plain data holder for one page of posts the person applied to, read by MyPushViewBinder.
 * work_years and education are int codes that the binder turns into text through MyHelpers. The
 * other fields are shown as they stand.
 */
package com.norvofen.zlh.view.binder.publish;

import java.util.List;

/**
 * One page of the posts the person has applied to.
 */
public class MyPush {
    private List<PostListBean> post_list;

    public List<PostListBean> getPost_list() {
        return post_list;
    }

    /**
     * Fields have no setters, so they keep Java defaults, null or 0, unless set by reflection. In
     * that case a post_id of 0 would go out in the tap event.
     */
    public static class PostListBean {
        private int post_id;
        private String title;
        private String salary;
        private String enterprise_logo;
        private String enterprise_name;
        private String city;
        private int work_years;
        private int education;
        private String update_time;

        public int getPost_id() {
            return post_id;
        }

        public String getTitle() {
            return title;
        }

        public String getSalary() {
            return salary;
        }

        public String getEnterprise_logo() {
            return enterprise_logo;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getCity() {
            return city;
        }

        public int getWork_years() {
            return work_years;
        }

        public int getEducation() {
            return education;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
