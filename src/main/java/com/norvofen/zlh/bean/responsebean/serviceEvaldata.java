/*
 * Holds a list, stored under the name motivation_demand, whose items each carry an answer string
 * and two int values, choice and index.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class serviceEvaldata {
    private List<ProfessionalSkillsDataBean> motivation_demand;

    public List<ProfessionalSkillsDataBean> getMotivation_demand() {
        return motivation_demand;
    }

    public static class ProfessionalSkillsDataBean {
        private String answer;

        public String getAnswer() {
            return answer;
        }

        /**
         * Both ints default to 0 when unfilled, so 0 cannot be told apart from a missing value.
         */
        private int choice;
        private int index;

        public int getChoice() {
            return choice;
        }

        public int getIndex() {
            return index;
        }
    }
}
