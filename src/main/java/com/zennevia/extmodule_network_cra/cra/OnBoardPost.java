/*
 * Request body for the onboarding post. Gson writes the answered questions given to setQuestions
 * under the "questions" key.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the onboarding post: the answered questions.
 */
public class OnBoardPost implements Serializable {

    @SerializedName("questions")
    private List<Question> questions = null;

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }
}
