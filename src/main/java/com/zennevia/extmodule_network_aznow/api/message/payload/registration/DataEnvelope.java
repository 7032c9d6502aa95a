/*
 * Wraps one Claim so that Gson serializes it under the JSON key "Data", giving {"Data": {...}}.
 */
package com.zennevia.extmodule_network_aznow.api.message.payload.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.model.Claim;

public class DataEnvelope {

    @Expose
    @SerializedName("Data")
    private Claim data;

    public DataEnvelope(Claim data) {
        this.data = data;
    }
}
