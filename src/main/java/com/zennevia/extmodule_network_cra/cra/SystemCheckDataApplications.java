package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One application entry of the system check payload.
 */
public class SystemCheckDataApplications implements Serializable {

    @SerializedName("name")
    private String name = null;

    @SerializedName("status")
    private String status = null;
}
