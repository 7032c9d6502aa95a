/*
 * Request body of the password reset. It holds only the username, written under the "username"
 * key.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of auth/reset.
 */
public class UserReset implements Serializable {

    @SerializedName("username")
    private String username = null;

    public void setUsername(String username) {
        this.username = username;
    }
}
