package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the onboarding questionnaire: the outcome and its data.
 */
public class OnBoardDetails implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("data")
    private OnBoardDetailsData data = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public OnBoardDetailsData getData() {
        return data;
    }
}
