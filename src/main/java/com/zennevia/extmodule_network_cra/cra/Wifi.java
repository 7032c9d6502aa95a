/*
 * Wifi settings of the home box, sent as a request body. The network name goes under "networkName"
 * and a nested Security object under "security", and both are set through setters.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wifi network of the home box.
 */
public class Wifi implements Serializable {

    @SerializedName("networkName")
    private String networkName = null;

    @SerializedName("security")
    private Security security = null;

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setSecurity(Security security) {
        this.security = security;
    }
}
