package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the policy details call: the outcome and the policy.
 */
public class PolicyDetails implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("policy")
    private Policy policy = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public Policy getPolicy() {
        return policy;
    }
}
