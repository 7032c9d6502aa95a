/*
 * Response of the login call. The outcome arrives under "result" rather than "wsResult", and the
 * logged-in user arrives under "user". Each is null when its key is absent.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of auth/login: the outcome and the logged-in user.
 */
public class UserLogged implements Serializable {

    @SerializedName("result")
    private WsResult result = null;

    @SerializedName("user")
    private UserLoggedObject user = null;

    public WsResult getResult() {
        return result;
    }

    public UserLoggedObject getUser() {
        return user;
    }
}
