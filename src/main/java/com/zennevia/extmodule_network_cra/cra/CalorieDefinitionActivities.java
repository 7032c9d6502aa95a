package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One activity of a period (PLAY, REST or SLEEP) with its duration.
 */
public class CalorieDefinitionActivities implements Serializable {

    @SerializedName("type")
    private String type = null;

    @SerializedName("duration")
    private String duration = null;

    public String getType() {
        return type;
    }

    public String getDuration() {
        return duration;
    }
}
