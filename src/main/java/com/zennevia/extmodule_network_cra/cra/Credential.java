/*
 * Read-only Gson model of a sensor's access credential, with username, password and host as plain
 * strings, each null when absent.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Access credential of a sensor (camera).
 */
public class Credential implements Serializable {

    @SerializedName("username")
    private String username = null;

    @SerializedName("password")
    private String password = null;

    /**
     * Host is kept as sent, not split into parts.
     */
    @SerializedName("host")
    private String host = null;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getHost() {
        return host;
    }
}
