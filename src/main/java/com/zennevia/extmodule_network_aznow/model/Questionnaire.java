/*
 * Describes a questionnaire as delivered in JSON. It holds a list of DetailStep actions, a list of
 * from/to StepLink pairs, use cases, help questions, a start number, use case id and value
 * strings, and a save flag kept as text. The object is read-only, with every value set by
 * deserialization.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Questionnaire {
    @SerializedName("actions")
    @Expose
    private List<DetailStep> actions;
    @SerializedName("keyStart")
    @Expose
    private int keyStart;
    @SerializedName("links")
    @Expose
    private List<StepLink> links;
    @SerializedName("usecaseId")
    @Expose
    private String usecaseId;
    @SerializedName("usecaseValue")
    @Expose
    private String usecaseValue;

    public List<Usecase> getUsecases() {
        return usecases;
    }

    @SerializedName("usecases")
    @Expose
    private List<Usecase> usecases;
    @SerializedName("questions")
    @Expose
    private List<HelpQuestion> questions;
    /**
     * Stored as a String rather than a boolean, so the JSON may send either a string or a bare
     * boolean; Gson turns a bare true into "true".
     */
    @SerializedName("bSave")
    @Expose
    private String saveFlag;

    /**
     * True when the server asked for the draft to be saved ("bSave" true).
     */
    public boolean isSave() {
        // parseBoolean is true only for "true" in any letter case. For example, "TRUE" gives true,
        // while "1", "yes" or a missing key (null) all give false.
        return Boolean.parseBoolean(saveFlag);
    }

    public List<DetailStep> getActions() {
        return actions;
    }

    public int getKeyStart() {
        return keyStart;
    }

    public List<StepLink> getLinks() {
        return links;
    }

    public List<HelpQuestion> getQuestions() {
        return questions;
    }

    public String getUsecaseValue() {
        return usecaseValue;
    }
}
