package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One step of a claim detail. The app re-reads the detail as the workflow module's Incident (with
 * Incident.Step), so the display items are kept as parsed JSON and written back unchanged.
 */
public class ClaimDetailSteps implements Serializable {

    @SerializedName("id")
    private String id = null;

    @SerializedName("step")
    private String step = null;

    @SerializedName("visible")
    private Boolean visible = null;

    @SerializedName("sortKey")
    private Integer sortKey = null;

    @SerializedName("displayItems")
    private List<Object> displayItems = null;
}
