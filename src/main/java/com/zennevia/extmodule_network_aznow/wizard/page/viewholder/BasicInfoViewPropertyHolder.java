/*
 * Adds a use case and a title to the BasePropertyHolder data and carries both through a Parcel.
 * writeToParcel appends the two strings after the parent's block, and the parcel constructor reads
 * them back after super(in) in the same order. Besides that constructor, the two setters are the
 * only members that change them.
 */
package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Basic data of a use case: its use case and title.
 */
public class BasicInfoViewPropertyHolder extends BasePropertyHolder {

    @Expose
    @SerializedName("usecase")
    private String usecase;

    @Expose
    @SerializedName("title")
    private String title;

    public BasicInfoViewPropertyHolder() {
    }

    public void setUsecase(String usecase) {
        this.usecase = usecase;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first, matching super(in) in the constructor. After it, usecase then
        // title must stay in this order on both sides, because both are strings and a swap would
        // exchange them without any error.
        super.writeToParcel(dest, flags);
        dest.writeString(this.usecase);
        dest.writeString(this.title);
    }

    protected BasicInfoViewPropertyHolder(Parcel in) {
        super(in);
        this.usecase = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<BasicInfoViewPropertyHolder> CREATOR = new Parcelable.Creator<BasicInfoViewPropertyHolder>() {
        @Override
        public BasicInfoViewPropertyHolder createFromParcel(Parcel source) {
            return new BasicInfoViewPropertyHolder(source);
        }

        @Override
        public BasicInfoViewPropertyHolder[] newArray(int size) {
            return new BasicInfoViewPropertyHolder[size];
        }
    };
}
