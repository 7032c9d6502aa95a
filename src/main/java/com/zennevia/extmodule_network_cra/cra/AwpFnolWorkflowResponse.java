package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of a FNOL workflow: the outcome and the workflow data.
 */
public class AwpFnolWorkflowResponse implements Serializable {

    @SerializedName("result")
    private WsResult result = null;

    @SerializedName("data")
    private AwpFnolWorkflowResponseData data = null;

    public WsResult getResult() {
        return result;
    }

    public AwpFnolWorkflowResponseData getData() {
        return data;
    }
}
