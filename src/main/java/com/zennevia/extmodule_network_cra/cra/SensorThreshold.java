/*
 * Threshold settings of a sensor, read and written as JSON. Only min and max have setters for
 * outgoing updates, while value, fastTiming and slowTiming are only read back. All five are boxed
 * Integer, so a missing key gives null rather than 0, and unboxing that null throws.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Threshold settings of a sensor.
 */
public class SensorThreshold implements Serializable {

    @SerializedName("min")
    private Integer min = null;

    @SerializedName("max")
    private Integer max = null;

    @SerializedName("value")
    private Integer value = null;

    @SerializedName("fastTiming")
    private Integer fastTiming = null;

    @SerializedName("slowTiming")
    private Integer slowTiming = null;

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public Integer getValue() {
        return value;
    }

    public Integer getFastTiming() {
        return fastTiming;
    }

    public Integer getSlowTiming() {
        return slowTiming;
    }
}
