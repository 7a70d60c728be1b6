/*
 * One question-and-answer entry with its id and a sort number. All four values are strings, so
 * sortNo compares as text unless parsed, and "10" then comes before "9".
 */
package com.norroto.syvavel.mode.entity;

public class CommonProblem {
    private String question;
    private String answer;
    private String id;
    private String sortNo;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }
}
