/*
 * Keeps one shared resume-review record. intance() lazily creates a single resumeReview and a
 * single EvaluationBasisBean in static fields, and clear() drops both so the next intance() starts
 * over. The record carries ids, a token, a total score, credit and rating, eleven int items that
 * start at 1, and two booleans that start at false. The evaluation basis is static state, so every
 * resumeReview object reads and writes the same basis, not only the one returned by intance().
 */
package com.norvofen.zlh.bean.responsebean;

public class resumeReview {

    /**
     * The single instance returned by intance(). It is null at class load and again after clear().
     */
    private static resumeReview review;
    private String uid;
    /**
     * Static, so it belongs to the class rather than to any one review. getEvaluation_basis and
     * setEvaluation_basis on any instance touch this same object.
     */
    private static EvaluationBasisBean evaluation_basis;
    /**
     * total_score, resume_id and credit start at 0, unlike the item fields below.
     */
    private int total_score;
    private int resume_id;
    private int credit;
    private String rating;
    private String suitable_position;
    private String hr_id;
    private String token;
    /**
     * Each of the eleven int items from here to face_score starts at 1. A fresh instance reports 1
     * for every item until a setter changes it.
     */
    private int expect_job=1;
    private int current_city=1;
    private int highest_edu=1;
    private int work_years=1;
    private int post_status=1;
    private int birth=1;
    private int political_status=1;
    private int email=1;
    private int telephone=1;
    private int current_year_salary=1;
    private int face_score=1;

    /**
     * Creates the instance on the first call and returns the same one afterwards. It also creates
     * the basis when it is missing, so the basis is non-null right after this returns.
     */
    public static resumeReview intance(){
        if (review==null){
            review=new resumeReview();
        }
        // Checked on its own, not only when the instance is created, because
        // setEvaluation_basis(null) can empty the basis while the instance remains. The next
        // intance() then puts a fresh basis back.
        if (evaluation_basis==null){
            evaluation_basis=new EvaluationBasisBean();
        }
        return review;
    }

    public int getCurrent_year_salary() {
        return current_year_salary;
    }

    public void setCurrent_year_salary(int current_year_salary) {
        this.current_year_salary = current_year_salary;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isSecond() {
        return second;
    }

    public void setSecond(boolean second) {
        this.second = second;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    /**
     * first and second start false and change only through their setters, or are reset when
     * clear() is followed by intance().
     */
    private boolean second=false;
    private boolean first=false;

    public String getHr_id() {
        return hr_id;
    }

    public void setHr_id(String hr_id) {
        this.hr_id = hr_id;
    }

    public String getSuitable_position() {
        return suitable_position;
    }

    public void setSuitable_position(String suitable_position) {
        this.suitable_position = suitable_position;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getResume_id() {
        return resume_id;
    }

    public void setResume_id(int resume_id) {
        this.resume_id = resume_id;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getExpect_job() {
        return expect_job;
    }

    public void setExpect_job(int expect_job) {
        this.expect_job = expect_job;
    }

    public int getCurrent_city() {
        return current_city;
    }

    public void setCurrent_city(int current_city) {
        this.current_city = current_city;
    }

    public int getHighest_edu() {
        return highest_edu;
    }

    public void setHighest_edu(int highest_edu) {
        this.highest_edu = highest_edu;
    }

    public int getFace_score() {
        return face_score;
    }

    public void setFace_score(int face_score) {
        this.face_score = face_score;
    }

    public int getWork_years() {
        return work_years;
    }

    public void setWork_years(int work_years) {
        this.work_years = work_years;
    }

    /**
     * Reads current_year_salary. The expect_year_salary accessors and the current_year_salary
     * accessors share one field, so setExpect_year_salary(3) makes getCurrent_year_salary() return
     * 3.
     */
    public int getExpect_year_salary() {
        return current_year_salary;
    }

    public void setExpect_year_salary(int expect_year_salary) {
        this.current_year_salary = expect_year_salary;
    }

    public int getPost_status() {
        return post_status;
    }

    public void setPost_status(int post_status) {
        this.post_status = post_status;
    }

    public int getBirth() {
        return birth;
    }

    public void setBirth(int birth) {
        this.birth = birth;
    }

    public int getPolitical_status() {
        return political_status;
    }

    public void setPolitical_status(int political_status) {
        this.political_status = political_status;
    }

    public int getEmail() {
        return email;
    }

    public void setEmail(int email) {
        this.email = email;
    }

    public int getTelephone() {
        return telephone;
    }

    public void setTelephone(int telephone) {
        this.telephone = telephone;
    }

    /**
     * Returns the static basis. After clear() and before the next intance(), this is null.
     */
    public EvaluationBasisBean getEvaluation_basis() {
        return evaluation_basis;
    }

    /**
     * Writes the static field, so the new basis is seen through every instance.
     */
    public void setEvaluation_basis(EvaluationBasisBean evaluation_basis) {
        resumeReview.evaluation_basis = evaluation_basis;
    }

    /**
     * Drops both static references. An instance a caller still holds keeps its field values, but
     * intance() will build a new one with every item back at 1.
     */
    public void clear(){
        review=null;
        evaluation_basis=null;
    }
    /**
     * Per-item basis values are kept as strings, like the decimal samples above, so any arithmetic
     * on them needs parsing first.
     */
    public static class EvaluationBasisBean {
        /**
         * expect_job : 79.23
         * current_city : 55.99
         * highest_edu : 69.52
         * work_years : 65.74
         * expect_year_salary : 57.37
         * post_status : 50.00
         * birth : 50.00
         * political_status : 50.00
         * email : 50.00
         * telephone : 50.00
         */

        private String expect_job;
        private String current_city;
        private String highest_edu;
        private String work_years;
        private String expect_year_salary;
        private String post_status;
        private String birth;
        private String political_status;
        private String email;
        private String telephone;

        public String getExpect_job() {
            return expect_job;
        }

        public void setExpect_job(String expect_job) {
            this.expect_job = expect_job;
        }

        public String getCurrent_city() {
            return current_city;
        }

        public void setCurrent_city(String current_city) {
            this.current_city = current_city;
        }

        public String getHighest_edu() {
            return highest_edu;
        }

        public void setHighest_edu(String highest_edu) {
            this.highest_edu = highest_edu;
        }

        public String getWork_years() {
            return work_years;
        }

        public void setWork_years(String work_years) {
            this.work_years = work_years;
        }

        public String getExpect_year_salary() {
            return expect_year_salary;
        }

        public void setExpect_year_salary(String expect_year_salary) {
            this.expect_year_salary = expect_year_salary;
        }

        public String getFace_score() {
            return face_score;
        }

        public void setFace_score(String face_score) {
            this.face_score = face_score;
        }

        /**
         * face_score exists here even though the sample comment does not list it. Like the other
         * fields, it is null until set.
         */
        private String face_score;

        public String getPost_status() {
            return post_status;
        }

        public void setPost_status(String post_status) {
            this.post_status = post_status;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getPolitical_status() {
            return political_status;
        }

        public void setPolitical_status(String political_status) {
            this.political_status = political_status;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
