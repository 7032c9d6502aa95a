/*
 * Response of user registration. Its outcome arrives under the "result" key, not "wsResult", and
 * is null when that key is absent.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of auth/user: only the outcome.
 */
public class UserRegistered implements Serializable {

    @SerializedName("result")
    private WsResult result = null;

    public WsResult getResult() {
        return result;
    }
}
