package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the FNOL list: the outcome and the FNOLs.
 */
public class AwpFnolListResponse implements Serializable {

    @SerializedName("result")
    private WsResult result = null;

    @SerializedName("data")
    private List<Fnol> data = null;

    public WsResult getResult() {
        return result;
    }

    public List<Fnol> getData() {
        return data;
    }
}
