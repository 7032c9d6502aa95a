/*
 * Request body of the login call. The username and password set by the caller are written under
 * keys of the same name, and the class has no getters.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of auth/login.
 */
public class UserLogin implements Serializable {

    @SerializedName("username")
    private String username = null;

    @SerializedName("password")
    private String password = null;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
