/*
 * Wifi security settings sent in a request. Type and password are written under the "type" and
 * "password" keys, and the class has no getters.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Security of the wifi network.
 */
public class Security implements Serializable {

    @SerializedName("type")
    private String type = null;

    @SerializedName("password")
    private String password = null;

    public void setType(String type) {
        this.type = type;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
