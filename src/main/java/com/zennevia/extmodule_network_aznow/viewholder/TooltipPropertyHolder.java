/*
 * Holds a tooltip text and whether the user may close it, read from "sTooltip" and "bClosable".
 * Through a Parcel it travels as a string followed by one byte for the flag, and the Parcel
 * constructor reads those two values back in that order.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TooltipPropertyHolder implements ViewPropertyMarker, Parcelable {

    @SerializedName("sTooltip")
    @Expose
    private String tooltip;
    /**
     * The closable flag stays false when the JSON has no "bClosable" key, because Gson leaves the
     * primitive at its default.
     */
    @SerializedName("bClosable")
    @Expose
    private boolean closable;

    public String getTooltip() {
        return tooltip;
    }

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public TooltipPropertyHolder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tooltip);
        // A true value is written as 1 and a false value as 0; on reading, any nonzero byte counts
        // as true.
        dest.writeByte(this.closable ? (byte) 1 : (byte) 0);
    }

    protected TooltipPropertyHolder(Parcel in) {
        this.tooltip = in.readString();
        this.closable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TooltipPropertyHolder> CREATOR = new Parcelable.Creator<TooltipPropertyHolder>() {
        @Override
        public TooltipPropertyHolder createFromParcel(Parcel source) {
            return new TooltipPropertyHolder(source);
        }

        @Override
        public TooltipPropertyHolder[] newArray(int size) {
            return new TooltipPropertyHolder[size];
        }
    };
}
