/*
 * Generic part of the sensor update body. It carries the image string under the "image" key
 * exactly as it was set.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Generic data of the sensor: its image.
 */
public class SensorConfigDataSensorGeneric implements Serializable {

    @SerializedName("image")
    private String image = null;

    public void setImage(String image) {
        this.image = image;
    }
}
