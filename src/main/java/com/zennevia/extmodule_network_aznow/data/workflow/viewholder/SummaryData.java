/*
 * Holds one summary title that Gson fills from the "summaryTitle" key and that Android can pass
 * between components as a Parcelable; it also implements ViewPropertyMarker, which adds no methods
 * of its own here.
 */
package com.zennevia.extmodule_network_aznow.data.workflow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.ViewPropertyMarker;

/**
 * Summary shown for a page: its title.
 */
public class SummaryData implements ViewPropertyMarker, Parcelable {

    @Expose
    @SerializedName("summaryTitle")
    private String summaryTitle;

    public SummaryData() {
    }

    public String getSummaryTitle() {
        return summaryTitle;
    }

    public void setSummaryTitle(String summaryTitle) {
        this.summaryTitle = summaryTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds just this one string, so the Parcel constructor must read exactly one
        // string back; a null title is written and read back as null.
        dest.writeString(this.summaryTitle);
    }

    protected SummaryData(Parcel in) {
        this.summaryTitle = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel,
     * calling the protected Parcel constructor for each one.
     */
    public static final Parcelable.Creator<SummaryData> CREATOR = new Parcelable.Creator<SummaryData>() {
        @Override
        public SummaryData createFromParcel(Parcel source) {
            return new SummaryData(source);
        }

        @Override
        public SummaryData[] newArray(int size) {
            return new SummaryData[size];
        }
    };
}
