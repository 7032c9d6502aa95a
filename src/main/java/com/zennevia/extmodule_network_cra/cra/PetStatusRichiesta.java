/*
 * Holds the current activity and status of a pet device as plain strings, read from the "activity"
 * and "status" keys. Each stays null when its key is absent.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Current status of a pet device.
 */
public class PetStatusRichiesta implements Serializable {

    @SerializedName("activity")
    private String activity = null;

    @SerializedName("status")
    private String status = null;

    public String getActivity() {
        return activity;
    }

    public String getStatus() {
        return status;
    }
}
