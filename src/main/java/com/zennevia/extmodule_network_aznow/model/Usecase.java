package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Use case step of the questionnaire: the WizardStep fields and the use case it starts.
 */
public class Usecase extends WizardStep {

    @Expose
    @SerializedName("usecase")
    private String usecase;

    public Usecase() {
    }

    public String getUsecase() {
        return usecase;
    }
}
