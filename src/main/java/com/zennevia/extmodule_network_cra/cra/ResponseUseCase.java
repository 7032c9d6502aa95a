package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the use case list: the outcome and the use cases.
 */
public class ResponseUseCase implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("data")
    private List<UseCaseListItem> data = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public List<UseCaseListItem> getData() {
        return data;
    }
}
