package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of a geofence create, update or delete: the outcome and the result.
 */
public class GeoFencePutResponseComplete implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("result")
    private GeoFencePutResponse result = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public GeoFencePutResponse getResult() {
        return result;
    }
}
