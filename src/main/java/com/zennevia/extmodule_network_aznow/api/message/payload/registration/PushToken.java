/*
 * Carries a device token and an accountIdC, mapped by Gson and passed through a Parcel. The token
 * usually comes from the one-argument constructor and accountIdC from its setter.
 */
package com.zennevia.extmodule_network_aznow.api.message.payload.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushToken implements Parcelable {

    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;

    @Expose
    @SerializedName("accountIdC")
    private String accountIdC;

    /**
     * Leaves both fields null, as Gson expects when it fills them itself.
     */
    public PushToken() {
    }

    public void setAccountIdC(String accountIdC) {
        this.accountIdC = accountIdC;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two strings. The Parcel constructor reads them back in the same order, so the two
        // methods must change together.
        dest.writeString(this.deviceToken);
        dest.writeString(this.accountIdC);
    }

    /**
     * Sets only the token, so accountIdC stays null until setAccountIdC is called.
     */
    public PushToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * readString returns null for a string that was written as null, so unset fields survive the
     * round trip.
     */
    protected PushToken(Parcel in) {
        this.deviceToken = in.readString();
        this.accountIdC = in.readString();
    }

    /**
     * Android finds this creator by name when it rebuilds a PushToken from a parcel.
     */
    public static final Parcelable.Creator<PushToken> CREATOR = new Parcelable.Creator<PushToken>() {
        @Override
        public PushToken createFromParcel(Parcel source) {
            return new PushToken(source);
        }

        @Override
        public PushToken[] newArray(int size) {
            return new PushToken[size];
        }
    };
}
