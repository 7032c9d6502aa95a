/*
 * One entry of the use case list. Its id, order and value are read as strings from keys of the
 * same name.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One use case offered to the user.
 */
public class UseCaseListItem implements Serializable {

    @SerializedName("usecaseId")
    private String usecaseId = null;

    /**
     * The order arrives as a String, so sorting on it compares text: "10" sorts before "2" unless
     * it is parsed first.
     */
    @SerializedName("usecaseOrder")
    private String usecaseOrder = null;

    @SerializedName("usecaseValue")
    private String usecaseValue = null;

    public String getUsecaseId() {
        return usecaseId;
    }

    public String getUsecaseOrder() {
        return usecaseOrder;
    }

    public String getUsecaseValue() {
        return usecaseValue;
    }
}
