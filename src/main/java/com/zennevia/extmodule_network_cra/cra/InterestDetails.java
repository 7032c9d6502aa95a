/*
 * Gson envelope of the profile interests, with the outcome under wsResult and the interest list
 * beside it.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the profile interests: the outcome and the interests.
 */
public class InterestDetails implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    /**
     * Null, not empty, when the interests key is absent, and otherwise in JSON array order.
     */
    @SerializedName("interests")
    private List<Interest> interests = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public List<Interest> getInterests() {
        return interests;
    }
}
