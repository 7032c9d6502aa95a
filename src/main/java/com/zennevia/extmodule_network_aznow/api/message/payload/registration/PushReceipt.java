/*
 * Holds a push delivery receipt that Gson serializes from the annotated fields. The class has only
 * setters, so callers fill it before handing it to Gson. timestamp is a primitive long and is
 * written as 0 if never set. Unset strings stay null, and a default Gson omits null fields from
 * the JSON.
 */
package com.zennevia.extmodule_network_aznow.api.message.payload.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushReceipt {

    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    @Expose
    @SerializedName("accountId")
    private String accountId;

    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("sendId")
    private String sendId;

    @Expose
    @SerializedName("pnRequestId")
    private String pnRequestId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setPnRequestId(String pnRequestId) {
        this.pnRequestId = pnRequestId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
