/*
 * Wraps a UserProfile2 under the JSON key "Data" on top of the WsResponse fields. Unlike the
 * read-only wrappers, setData lets a caller put a profile in place.
 */
package com.zennevia.extmodule_network_aznow.api.rest.data.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.model.UserProfile2;
import com.zennevia.extmodule_network_aznow.response.WsResponse;

public class WritableDataWrapper extends WsResponse {

    @Expose
    @SerializedName("Data")
    private UserProfile2 data;

    public WritableDataWrapper() {
        // Default constructor.
    }

    public UserProfile2 getData() {
        return data;
    }

    public void setData(UserProfile2 data) {
        this.data = data;
    }

}
