/*
 * Detail part of the sensor update body. It carries the sensor type as a SensorType under the
 * "type" key.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Detail of the sensor: its type.
 */
public class SensorConfigDataSensorDetail implements Serializable {

    @SerializedName("type")
    private SensorType type = null;

    public void setType(SensorType type) {
        this.type = type;
    }
}
