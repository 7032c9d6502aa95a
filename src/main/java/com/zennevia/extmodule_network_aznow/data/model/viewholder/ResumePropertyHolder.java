/*
 * Holds one summary title and exposes it through TitlePropertyHolder and ResumeTitle, with
 * getTitle and getText returning the same field. It is built from a plain string, for example by
 * ViewPropertyResult.setPropertyInfo. Gson reads it under the key title, and it is parceled as a
 * single string.
 */
package com.zennevia.extmodule_network_aznow.data.model.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.data.rest.model.ResumeTitle;
import com.zennevia.extmodule_network_aznow.viewholder.ViewPropertyMarker;

/**
 * Title of a node in a summary. getText reads the same title.
 */
public class ResumePropertyHolder implements ViewPropertyMarker, TitlePropertyHolder, ResumeTitle, Parcelable {

    @Expose
    @SerializedName("title")
    private String title;

    public ResumePropertyHolder() {
    }

    /**
     * A null title is kept as null, and both getters then return null.
     */
    public ResumePropertyHolder(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Same value as getTitle(); some callers read it under this name.
     */
    public String getText() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole parcel is this one string, read back by the Parcel constructor.
        dest.writeString(this.title);
    }

    protected ResumePropertyHolder(Parcel in) {
        this.title = in.readString();
    }

    public static final Parcelable.Creator<ResumePropertyHolder> CREATOR = new Parcelable.Creator<ResumePropertyHolder>() {
        @Override
        public ResumePropertyHolder createFromParcel(Parcel source) {
            return new ResumePropertyHolder(source);
        }

        @Override
        public ResumePropertyHolder[] newArray(int size) {
            return new ResumePropertyHolder[size];
        }
    };
}
