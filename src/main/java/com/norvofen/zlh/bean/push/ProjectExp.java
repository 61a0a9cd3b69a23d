/*
 * Keeps one shared, lazily built holder of a project entry and a token; getInstance creates it on
 * the first call, setProjectExp swaps in another object and clear drops it, so the next
 * getInstance returns a fresh one with pro_id 0 and null strings.
 */
package com.norvofen.zlh.bean.push;

public class ProjectExp {
    private static ProjectExp projectExp;

    private String token;
    /**
     * Write-only here: it has a setter but no getter, so like token its value leaves the object
     * only by reflection.
     */
    private int pro_id;
    private String project_name;
    private String enterprise_name;
    private String duty;
    private String desc;
    private String start_time;
    private String end_time;

    private ProjectExp() {
    }

    public static ProjectExp getInstance() {
        if (projectExp == null) {
            projectExp = new ProjectExp();
        }
        return projectExp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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
     * Installing null has the same effect as clear.
     */
    public static void setProjectExp(ProjectExp projectExp) {
        ProjectExp.projectExp = projectExp;
    }

    /**
     * Instance method that resets the static field, so references fetched earlier keep their old
     * data.
     */
    public void clear() {
        projectExp = null;
    }
}
