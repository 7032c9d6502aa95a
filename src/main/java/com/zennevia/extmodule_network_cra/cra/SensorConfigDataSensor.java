/*
 * Sensor object of the configuration update body. It groups three parts: the threshold under
 * "configuration", the type under "detail" and the image under "generic". Each part is set on its
 * own, and any part left unset stays null.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Sensor part of the configuration update.
 */
public class SensorConfigDataSensor implements Serializable {

    @SerializedName("configuration")
    private SensorConfigDataSensorConfiguration configuration = null;

    @SerializedName("detail")
    private SensorConfigDataSensorDetail detail = null;

    @SerializedName("generic")
    private SensorConfigDataSensorGeneric generic = null;

    public void setConfiguration(SensorConfigDataSensorConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setDetail(SensorConfigDataSensorDetail detail) {
        this.detail = detail;
    }

    public void setGeneric(SensorConfigDataSensorGeneric generic) {
        this.generic = generic;
    }
}
