package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Onboarding questionnaire: its questions, each with its answers. getDetails and getAnswers read
 * the same list.
 */
public class OnBoardDetailsData implements Serializable {

    @SerializedName("questions")
    private List<Question> questions = null;

    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * Same value as getQuestions(); some callers read it under this name.
     */
    public List<Question> getDetails() {
        return questions;
    }

    /**
     * Same value as getQuestions(); some callers read it under this name.
     */
    public List<Question> getAnswers() {
        return questions;
    }
}
