package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One labelled value shown for a claim, in sortKey order.
 */
public class DisplayItem implements Serializable {

    @SerializedName("label")
    private String label = null;

    @SerializedName("value")
    private String value = null;

    @SerializedName("sortKey")
    private Integer sortKey = null;

    @SerializedName("valueColor")
    private String valueColor = null;
}
