/*
 * Read-only Gson model of a period's calorie definition, whose two fields start null and stay null
 * when the JSON lacks their key.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Calorie definition of a period: breed total and activities.
 */
public class CalorieDefinition implements Serializable {

    /**
     * Kept as the JSON string, not parsed as a number.
     */
    @SerializedName("breed")
    private String breed = null;

    @SerializedName("activities")
    private List<CalorieDefinitionActivities> activities = null;

    public String getBreed() {
        return breed;
    }

    /**
     * Null, not empty, when the activities key is absent.
     */
    public List<CalorieDefinitionActivities> getActivities() {
        return activities;
    }
}
