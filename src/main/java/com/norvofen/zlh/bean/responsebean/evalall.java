/*
 * Holds one evaluation response: the person's avatar, name and onlycode, three lists of answers,
 * and two free-text fields. Every field is private and has only a getter, and nothing in the class
 * assigns a value. Fields therefore keep what a reflective reader writes into them, or else the
 * Java defaults. For the lists and strings that default is null, so callers must check a list for
 * null before iterating it.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class evalall {
    private String avatar;
    private String name;
    private String onlycode;
    /**
     * Each element wraps a single answer string. The three nested bean classes have the same shape
     * but are distinct types, so a list of one cannot be assigned to a field declared with
     * another.
     */
    private List<ProfessionalSkillsDataBean> professional_skills_data;
    private List<ProfessionalismDataBean> professionalism_data;
    private String career_achievement;
    private String personal_traits;
    private List<MotivationDemandBean> motivation_demand;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getOnlycode() {
        return onlycode;
    }

    public List<ProfessionalSkillsDataBean> getProfessional_skills_data() {
        return professional_skills_data;
    }

    public List<ProfessionalismDataBean> getProfessionalism_data() {
        return professionalism_data;
    }

    public String getCareer_achievement() {
        return career_achievement;
    }

    public String getPersonal_traits() {
        return personal_traits;
    }

    public List<MotivationDemandBean> getMotivation_demand() {
        return motivation_demand;
    }

    public static class ProfessionalSkillsDataBean {
        private String answer;

        public String getAnswer() {
            return answer;
        }
    }

    public static class ProfessionalismDataBean {
        private String answer;

        public String getAnswer() {
            return answer;
        }
    }

    public static class MotivationDemandBean {
        private String answer;

        public String getAnswer() {
            return answer;
        }
    }
}
