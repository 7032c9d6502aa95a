/*
 * Request body of the sensor state change. The sensor given to setSensor is written under the
 * "sensor" key.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the sensor state change.
 */
public class SensorStateRequest implements Serializable {

    @SerializedName("sensor")
    private SensorStateRequestSensor sensor = null;

    public void setSensor(SensorStateRequestSensor sensor) {
        this.sensor = sensor;
    }
}
