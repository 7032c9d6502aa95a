package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Configuration of the home box: its wifi.
 */
public class HomeBoxConfigDataHomeConfiguration implements Serializable {

    @SerializedName("wifi")
    private Wifi wifi = null;

    public void setWifi(Wifi wifi) {
        this.wifi = wifi;
    }
}
