/*
 * Holds a list of posts, each with a title, id, interview count and a list of resumes alongside a
 * separate resume count. Three resume fields use Gson's @SerializedName, so their JSON keys differ
 * from the Java field and accessor names. Other than those annotations and one default value,
 * every member is a plain field with a getter and setter.
 */
package com.norvofen.zlh.bean.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostSelect {


    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<DbPostsBean> db_posts;

    public List<DbPostsBean> getDb_posts() {
        return db_posts;
    }

    public void setDb_posts(List<DbPostsBean> db_posts) {
        this.db_posts = db_posts;
    }

    /**
     * One post with its resumes. interview_nums starts as the String "0" instead of null, so its
     * getter returns "0" until a value is set.
     */
    public static class DbPostsBean {
        private String post_title;
        private int post_id;
        /**
         * A String, while resumes_num below is an int; the two counts need different handling.
         */
        private String interview_nums = "0";
        /**
         * Stored separately from the resumes list; nothing here keeps it equal to resumes.size(),
         * so the two can disagree.
         */
        private int resumes_num;
        /**
         * Null until set; a post with no resumes may hold null rather than an empty list.
         */
        private List<ResumesBean> resumes;

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public int getResumes_num() {
            return resumes_num;
        }

        public void setResumes_num(int resumes_num) {
            this.resumes_num = resumes_num;
        }

        public int getPost_id() {
            return post_id;
        }

        public void setPost_id(int post_id) {
            this.post_id = post_id;
        }

        public String getInterview_nums() {
            return interview_nums;
        }

        public void setInterview_nums(String interview_nums) {
            this.interview_nums = interview_nums;
        }

        public List<ResumesBean> getResumes() {
            return resumes;
        }

        public void setResumes(List<ResumesBean> resumes) {
            this.resumes = resumes;
        }

        /**
         * One resume listed under a post; the is_invite flag is declared at the end of the class.
         */
        public static class ResumesBean {

            private String age;//年龄
            private String avatar;//头像

            private int work_years;
            /**
             * A String, separate from the int expect_salary below; the two are not linked here.
             */
            private String yaer_salary;
            private int resume_id;
            private String city;//城市
            /**
             * Held as an int code, not as text.
             */
            private int education;//学历

            /**
             * Gson reads and writes this field under the key expect_position, while the accessors
             * use the name hunting_post. Renaming the field leaves the JSON key unchanged as long
             * as the annotation stays.
             */
            @SerializedName("expect_position")
            private String hunting_post;//岗位
            private String name;//名字
            private String living_address;//地址
            private String uid;//用户ID
            /**
             * Mapped by Gson to the key expect_city, while the accessors use work_address.
             */
            @SerializedName("expect_city")
            private String work_address;//工作地址
            /**
             * The resume also carries a post id, apart from the parent DbPostsBean's post_id;
             * nothing checks that they match.
             */
            private int post_id;
            /**
             * Gson fills this int from the key expect_year_salary. A value under that key that
             * cannot be read as an integer makes Gson's parse fail instead of leaving 0.
             */
            @SerializedName("expect_year_salary")
            private int expect_salary;

            public String getYaer_salary() {
                return yaer_salary;
            }

            public void setYaer_salary(String yaer_salary) {
                this.yaer_salary = yaer_salary;
            }

            public int getResume_id() {
                return resume_id;
            }

            public void setResume_id(int resume_id) {
                this.resume_id = resume_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }


            public String getHunting_post() {
                return hunting_post;
            }

            public void setHunting_post(String hunting_post) {
                this.hunting_post = hunting_post;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLiving_address() {
                return living_address;
            }

            public void setLiving_address(String living_address) {
                this.living_address = living_address;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }


            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getWork_years() {
                return work_years;
            }

            public void setWork_years(int work_years) {
                this.work_years = work_years;
            }


            public String getWork_address() {
                return work_address;
            }

            public void setWork_address(String work_address) {
                this.work_address = work_address;
            }

            public int getEducation() {
                return education;
            }

            public void setEducation(int education) {
                this.education = education;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public int getPost_id() {
                return post_id;
            }

            public void setPost_id(int post_id) {
                this.post_id = post_id;
            }

            public int getExpect_salary() {
                return expect_salary;
            }

            public void setExpect_salary(int expect_salary) {
                this.expect_salary = expect_salary;
            }

            /**
             * Has no annotation, so its JSON key is is_invite; the getter follows the boolean
             * isXxx pattern, which gives isIs_invite. It defaults to false.
             */
            private boolean is_invite;

            public boolean isIs_invite() {
                return is_invite;
            }

            public void setIs_invite(boolean is_invite) {
                this.is_invite = is_invite;
            }
        }
    }
}
