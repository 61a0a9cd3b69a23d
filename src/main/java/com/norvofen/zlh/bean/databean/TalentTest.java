/*
 * Lazily created singleton that collects a talent test submission: a token, a uid, an answers_type
 * and a list of AnswerBean entries, each an index with a list of chosen option ints. getIntance
 * returns the same object until clean() drops it; a new object then starts with four empty
 * answers.
 */
package com.norvofen.zlh.bean.databean;

import java.util.ArrayList;

public class TalentTest {
    private static TalentTest test;

    private String token;
    private String uid;
    private int answers_type;
    private ArrayList<AnswerBean> answer;

    // One entry per page of the four-page test, so each page can set its answer by index.
    private TalentTest() {
        answer = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            answer.add(new AnswerBean(i, new ArrayList<Integer>()));
        }
    }

    public static TalentTest getIntance() {
        if (test == null) {
            test = new TalentTest();
        }
        return test;
    }

    public void clean() {
        test = null;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAnswers_type(int answers_type) {
        this.answers_type = answers_type;
    }

    public ArrayList<AnswerBean> getAnswer() {
        return answer;
    }

    /**
     * Replacing the list discards the four preset entries, so code that sets answers by index 0 to
     * 3 needs the new list to hold at least four entries.
     */
    public void setAnswer(ArrayList<AnswerBean> answer) {
        this.answer = answer;
    }

    /**
     * In the preset list, each entry's index equals its list position, 0, 1, 2 and 3, because the
     * constructor passes the loop counter.
     */
    public static class AnswerBean {
        private int index;
        private ArrayList<Integer> options;

        public AnswerBean(int index, ArrayList<Integer> options) {
            this.index = index;
            this.options = options;
        }
    }
}
