/*
 * One question with its answer options, whether it is required, and the id of the picked answer.
 */
package com.norroto.syvavel.mode.entity;

import java.util.List;

public class ConstitutionQuestion {
    private boolean required;
    private String id;
    /**
     * A plain string; nothing here checks that it matches an id in answerList, and it stays null
     * until set.
     */
    private String selectedAnswerId;
    private String name;
    /**
     * Null until set; the list passed in is stored as is, not copied.
     */
    private List<Answer> answerList;

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSelectedAnswerId() {
        return selectedAnswerId;
    }

    public void setSelectedAnswerId(String selectedAnswerId) {
        this.selectedAnswerId = selectedAnswerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Answer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<Answer> answerList) {
        this.answerList = answerList;
    }
}
