package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the claim list: the outcome and the claims.
 */
public class AwpClaimsResponse implements Serializable {

    @SerializedName("result")
    private WsResult result = null;

    @SerializedName("claimList")
    private ClaimList claimList = null;

    public WsResult getResult() {
        return result;
    }

    public ClaimList getClaimList() {
        return claimList;
    }
}
