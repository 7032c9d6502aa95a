package com.zennevia.extmodule_network_aznow.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base of the workflow service answers: the outcome under the "wsResult" key. Subclasses add
 * their data and write it after this block in their parcel.
 */
public class WsResponse implements Parcelable {

    @Expose
    @SerializedName("wsResult")
    private WsResult2 wsResult;

    public WsResponse() {
    }

    public WsResult2 getWsResult() {
        return wsResult;
    }

    /**
     * Same value as getWsResult.
     */
    public WsResult2 getResult() {
        return wsResult;
    }

    /**
     * True when the outcome is present and its result is "OK", in any case.
     */
    public boolean isSuccess() {
        return wsResult != null && "OK".equalsIgnoreCase(wsResult.getResult());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.wsResult, flags);
    }

    protected WsResponse(Parcel in) {
        this.wsResult = in.readParcelable(WsResult2.class.getClassLoader());
    }

    public static final Parcelable.Creator<WsResponse> CREATOR = new Parcelable.Creator<WsResponse>() {
        @Override
        public WsResponse createFromParcel(Parcel source) {
            return new WsResponse(source);
        }

        @Override
        public WsResponse[] newArray(int size) {
            return new WsResponse[size];
        }
    };
}
