/*
 * Holds one page of the customer-service questions and answers: a title and the list of Question
 * entries on it, each with its own title, question text, answer text and open flag.
 */
package com.dalrivia.electronics.bean;

import java.util.List;

/**
 * 客服问答的一页 (from the question_dict.json asset): a title and its questions.
 */
public class QuestionPage extends BaseBean {

    private String title;
    /**
     * Null until set; the getter returns the stored list itself rather than a copy.
     */
    private List<Question> questionList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }

    /**
     * A question and its answer; title, when set, heads a group. open is the shown state.
     */
    public static class Question extends BaseBean {

        private String title;
        private String question;
        private String answer;
        /**
         * Starts false, so every question is closed until setOpen(true) is called.
         */
        private boolean open;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
