/*
 * Binds the FnolIdentifier found under the JSON key "Data" on top of the WsResponse fields; there
 * is no setter, so the value comes from Gson and is read through getData.
 */
package com.zennevia.extmodule_network_aznow.api.rest.data.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.model.FnolIdentifier;
import com.zennevia.extmodule_network_aznow.response.WsResponse;

public class DataWrapper extends WsResponse {

    @Expose
    @SerializedName("Data")
    private FnolIdentifier data;

    public DataWrapper() {
        // Default constructor.
    }

    public FnolIdentifier getData() {
        return data;
    }

}
