/*
 * Adds a target and an image url to the BasePropertyHolder data and moves them through a Parcel.
 * writeToParcel appends target then url after the parent's block, and the parcel constructor reads
 * them back in that order. Because both are strings, swapping one side alone would not fail but
 * would exchange the two values.
 */
package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Image page: the image url and the target it opens.
 */
public class ImageViewPropertyHolder extends BasePropertyHolder {

    @Expose
    @SerializedName("target")
    private String target;

    @Expose
    @SerializedName("url")
    private String url;

    public ImageViewPropertyHolder() {
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent block goes first, matching super(in) in the constructor. A value that was
        // never set is written as null and reads back as null.
        super.writeToParcel(dest, flags);
        dest.writeString(this.target);
        dest.writeString(this.url);
    }

    protected ImageViewPropertyHolder(Parcel in) {
        super(in);
        this.target = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ImageViewPropertyHolder> CREATOR = new Parcelable.Creator<ImageViewPropertyHolder>() {
        @Override
        public ImageViewPropertyHolder createFromParcel(Parcel source) {
            return new ImageViewPropertyHolder(source);
        }

        @Override
        public ImageViewPropertyHolder[] newArray(int size) {
            return new ImageViewPropertyHolder[size];
        }
    };
}
