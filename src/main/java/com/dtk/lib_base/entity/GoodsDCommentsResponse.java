/*
 * Holds the reply that both the goods comments and goods questions requests return: keyword tags,
 * comment entries and question entries. Each part is read through getters only.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * 商品评价接口和问大家接口的返回：评价关键词、评价列表和问题列表。
 */
public class GoodsDCommentsResponse {

    /**
     * Gson fills these fields by JSON key, so they need no setters. A list missing from the reply
     * stays null.
     */
    private List<String> keywords;
    private List<CommentsBean> comments;
    private List<QuestionBean> questions;

    public List<String> getKeywords() {
        return keywords;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public List<QuestionBean> getQuestions() {
        return questions;
    }

    public static class CommentsBean {
        private String nick;
        private String content;

        public String getNick() {
            return nick;
        }

        public String getContent() {
            return content;
        }
    }

    public static class QuestionBean {
        private String question;
        /**
         * Stays 0 when the reply leaves it out.
         */
        private int answerNum;

        public String getQuestion() {
            return question;
        }

        public int getAnswerNum() {
            return answerNum;
        }
    }
}
