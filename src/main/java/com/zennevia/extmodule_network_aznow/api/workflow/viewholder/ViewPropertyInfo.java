/*
 * Wraps a single title string for a FNOL summary node, read by Gson under the key title and passed
 * between components as a one-string Parcel.
 */
package com.zennevia.extmodule_network_aznow.api.workflow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Information on a node of a FNOL summary: its title.
 */
public class ViewPropertyInfo implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;

    public ViewPropertyInfo() {
    }

    /**
     * ViewPropertyResult.setPropertyInfo copies this title into a new ResumePropertyHolder at call
     * time. A title changed here after that call does not reach the summary title.
     */
    public void setTitle(String title) {
        this.title = title;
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
        // The parcel holds only the title. A null title is written and read back as null.
        dest.writeString(this.title);
    }

    protected ViewPropertyInfo(Parcel in) {
        this.title = in.readString();
    }

    public static final Parcelable.Creator<ViewPropertyInfo> CREATOR = new Parcelable.Creator<ViewPropertyInfo>() {
        @Override
        public ViewPropertyInfo createFromParcel(Parcel source) {
            return new ViewPropertyInfo(source);
        }

        @Override
        public ViewPropertyInfo[] newArray(int size) {
            return new ViewPropertyInfo[size];
        }
    };
}
