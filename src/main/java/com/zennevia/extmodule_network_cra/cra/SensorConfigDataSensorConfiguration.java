/*
 * Configuration part of the sensor update body. Its only content is the threshold, written under
 * the "threshold" key.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Configuration of the sensor: its threshold.
 */
public class SensorConfigDataSensorConfiguration implements Serializable {

    @SerializedName("threshold")
    private SensorThreshold threshold = null;

    public void setThreshold(SensorThreshold threshold) {
        this.threshold = threshold;
    }
}
