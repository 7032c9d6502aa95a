/*
 * Sensor part of the state change body. It holds name, status and type as plain strings under keys
 * of the same name, and the setters store each value as given.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Sensor part of the state change.
 */
public class SensorStateRequestSensor implements Serializable {

    @SerializedName("name")
    private String name = null;

    @SerializedName("status")
    private String status = null;

    @SerializedName("type")
    private String type = null;

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
