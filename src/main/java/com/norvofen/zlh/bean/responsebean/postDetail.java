/*
 * Holds a post summary: remain_time, enterprise logo and name, a nested PostBean, commission,
 * candidate and adviser counts, and lists of candidates and advisers as strings. PostBean is also
 * the parent of positionDetailorder.PostBean, so its fields are shared by both responses.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class postDetail {
    private int remain_time;
    private String enterprise_logo;
    private String enterprise_name;
    private PostBean post;
    private String commission;
    /**
     * The counts are separate fields and are not derived from the sizes of the candidate and
     * adviser lists, so the two can differ. The lists are null when no value was set.
     */
    private int candidate_num;
    private int adviser_num;
    private List<String> candidate;
    private List<String> adviser;

    public int getRemain_time() {
        return remain_time;
    }

    public String getEnterprise_logo() {
        return enterprise_logo;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public PostBean getPost() {
        return post;
    }

    public String getCommission() {
        return commission;
    }

    public int getCandidate_num() {
        return candidate_num;
    }

    public int getAdviser_num() {
        return adviser_num;
    }

    public List<String> getCandidate() {
        return candidate;
    }

    public List<String> getAdviser() {
        return adviser;
    }

    /**
     * Extended by positionDetailorder.PostBean, so adding or renaming a field here changes both
     * classes.
     */
    public static class PostBean {
        private String title;
        private String salary;
        private String trade;
        /**
         * Education and workyears are ints here, so they read as 0 when no value was set.
         */
        private int education;
        private int workyears;
        private String address;
        /**
         * The min/max pairs sit beside text fields for height and age. Nothing checks that min is
         * no greater than max.
         */
        private int max_height;
        private int min_height;
        private String height;
        private int max_age;
        private int min_age;
        private String age;
        private int gender;

        public String getTitle() {
            return title;
        }

        public String getSalary() {
            return salary;
        }

        public String getTrade() {
            return trade;
        }

        public int getEducation() {
            return education;
        }

        public int getWorkyears() {
            return workyears;
        }

        public String getAddress() {
            return address;
        }

        public int getMax_height() {
            return max_height;
        }

        public int getMin_height() {
            return min_height;
        }

        public String getHeight() {
            return height;
        }

        public int getMax_age() {
            return max_age;
        }

        public int getMin_age() {
            return min_age;
        }

        public String getAge() {
            return age;
        }

        public int getGender() {
            return gender;
        }
    }
}
