/*
 * Holds the candidate list for a post. Each CandidateBean carries the fields
 * PersonCandidateViewBinder reads to draw one row, including the uid its tap publishes.
 */
package com.norvofen.zlh.view.binder.publish;

import java.util.List;

/**
 * The candidates a counselor has put forward for a post.
 */
public class PersonCandidate {
    /**
     * No constructor or setter in this class assigns it, so a caller reading it must allow for
     * null.
     */
    private List<CandidateBean> candidate;

    public List<CandidateBean> getCandidate() {
        return candidate;
    }

    public static class CandidateBean {
        private String uid;
        private String avatar;
        private String name;
        private String expect_position;
        /**
         * Raw codes. work_year and education are turned into display text by MyHelpers in the
         * binder, not here.
         */
        private int work_year;
        private int education;
        private String process_name;

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getExpect_position() {
            return expect_position;
        }

        public int getWork_year() {
            return work_year;
        }

        public int getEducation() {
            return education;
        }

        public String getProcess_name() {
            return process_name;
        }
    }
}
