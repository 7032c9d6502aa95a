/*
 * Adds a single link string to the BasePropertyHolder data and carries it through a Parcel. It is
 * written after the parent's block and read back after super(in). A link that was never set
 * travels as null and comes back as null.
 */
package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Rating page: the link the rating opens.
 */
public class RatingViewPropertyHolder extends BasePropertyHolder {

    @Expose
    @SerializedName("link")
    private String link;

    public RatingViewPropertyHolder() {
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent goes first so that super(in) consumes exactly the parent's part before the
        // link is read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.link);
    }

    protected RatingViewPropertyHolder(Parcel in) {
        super(in);
        this.link = in.readString();
    }

    public static final Parcelable.Creator<RatingViewPropertyHolder> CREATOR = new Parcelable.Creator<RatingViewPropertyHolder>() {
        @Override
        public RatingViewPropertyHolder createFromParcel(Parcel source) {
            return new RatingViewPropertyHolder(source);
        }

        @Override
        public RatingViewPropertyHolder[] newArray(int size) {
            return new RatingViewPropertyHolder[size];
        }
    };
}
