/*
 * Holds a question list nested two levels deep: questions, then questions again. Each
 * QuestionsBean holds a question string and a list of answer strings.
 */
package com.norvofen.zlh.bean.responsebean;

import java.io.Serializable;
import java.util.List;

public class personQuestions {
    private QuestionsBeanX questions;

    public QuestionsBeanX getQuestions() {
        return questions;
    }

    public static class QuestionsBeanX {
        private List<QuestionsBean> questions;

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        /**
         * Serializable, so an entry can be written with Java serialization. The answer list
         * serializes only if its runtime class is itself serializable.
         */
        public static class QuestionsBean implements Serializable {
            private String question;
            private List<String> answer;

            public String getQuestion() {
                return question;
            }

            public List<String> getAnswer() {
                return answer;
            }
        }
    }
}
