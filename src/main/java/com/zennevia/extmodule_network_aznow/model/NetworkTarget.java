/*
 * Holds one FNOL list entry as Gson reads it, and can be passed between Android components as a
 * Parcelable; writeToParcel and the Parcel constructor move the three strings in the same order.
 */
package com.zennevia.extmodule_network_aznow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * FNOL of the list: identifier, date and title. The title is the use-case value of the server's
 * list entry.
 */
public class NetworkTarget implements Parcelable {

    /**
     * This JSON key starts with a capital letter, unlike the others, and Gson fills the field only
     * when the key's spelling matches exactly.
     */
    @Expose
    @SerializedName("IdFnol")
    private String idFnol;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("usecaseValue")
    private String title;

    public NetworkTarget() {
    }

    public String getIdFnol() {
        return idFnol;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is idFnol, date, title; the Parcel constructor reads in that order, and
        // changing one side alone would put each value into the wrong field.
        dest.writeString(this.idFnol);
        dest.writeString(this.date);
        dest.writeString(this.title);
    }

    protected NetworkTarget(Parcel in) {
        this.idFnol = in.readString();
        this.date = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<NetworkTarget> CREATOR = new Parcelable.Creator<NetworkTarget>() {
        @Override
        public NetworkTarget createFromParcel(Parcel source) {
            return new NetworkTarget(source);
        }

        @Override
        public NetworkTarget[] newArray(int size) {
            return new NetworkTarget[size];
        }
    };
}
