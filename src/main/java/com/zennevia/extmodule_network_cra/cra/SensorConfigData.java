/*
 * Top of the sensor configuration update body. Gson nests the sensor given to setSensor under the
 * "sensor" key.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the sensor configuration update.
 */
public class SensorConfigData implements Serializable {

    @SerializedName("sensor")
    private SensorConfigDataSensor sensor = null;

    public void setSensor(SensorConfigDataSensor sensor) {
        this.sensor = sensor;
    }
}
