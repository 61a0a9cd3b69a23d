/*
 * Keeps one shared, lazily built holder of an education entry plus a token: getInstance creates it
 * on the first call, setEdu replaces it with a caller-built object, and clear drops it so the next
 * getInstance starts empty.
 */
package com.norvofen.zlh.bean.push;

public class EduExp {
    private static EduExp edu;

    private String token;
    // Filled from the fetched entry and sent back on save, so an edit updates that entry.
    private int edu_id;
    private String university;
    private String major;
    private int education;
    private String start_time;
    private String end_time;

    private EduExp() {
    }

    public static EduExp getInstance() {
        if (edu == null) {
            edu = new EduExp();
        }
        return edu;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Lets a caller install an object built elsewhere, for example by a JSON parser, as the shared
     * one; passing null has the same effect as clear.
     */
    public static void setEdu(EduExp edu) {
        EduExp.edu = edu;
    }

    /**
     * Resets the static reference although it is an instance method, so references fetched earlier
     * still see the old values.
     */
    public void clear() {
        edu = null;
    }
}
