/*
 * Response of the password reset. Its outcome arrives under the "result" key, not "wsResult", and
 * is null when absent.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of auth/reset: only the outcome.
 */
public class UserResetted implements Serializable {

    @SerializedName("result")
    private WsResult result = null;

    public WsResult getResult() {
        return result;
    }
}
