package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the claim detail: the outcome and the detail.
 */
public class AwpClaimDetailResponse implements Serializable {

    @SerializedName("result")
    private WsResult result = null;

    @SerializedName("data")
    private ClaimDetail data = null;

    public WsResult getResult() {
        return result;
    }

    public ClaimDetail getData() {
        return data;
    }
}
