/*
 * Carries a service outcome as three strings and flattens them to a Parcel in the order result,
 * message, warning. The parcel constructor reads them back in that same order. Because all three
 * are strings, reordering one side alone would not fail but would move values into the wrong
 * fields. There are no setters, so inside this class only the parcel constructor assigns them.
 */
package com.zennevia.extmodule_network_aznow.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Outcome block of the workflow services: a result ("OK" or "KO"), a message for the user and an
 * optional warning.
 */
public class WsResult2 implements Parcelable {

    @Expose
    @SerializedName("result")
    private String result;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("warning")
    private String warning;

    public WsResult2() {
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getWarning() {
        return warning;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip, because readString returns null for a string
        // written as null.
        dest.writeString(this.result);
        dest.writeString(this.message);
        dest.writeString(this.warning);
    }

    protected WsResult2(Parcel in) {
        this.result = in.readString();
        this.message = in.readString();
        this.warning = in.readString();
    }

    public static final Parcelable.Creator<WsResult2> CREATOR = new Parcelable.Creator<WsResult2>() {
        @Override
        public WsResult2 createFromParcel(Parcel source) {
            return new WsResult2(source);
        }

        @Override
        public WsResult2[] newArray(int size) {
            return new WsResult2[size];
        }
    };
}
