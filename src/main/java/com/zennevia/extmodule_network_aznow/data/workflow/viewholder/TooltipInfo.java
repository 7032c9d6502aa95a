/*
 * Carries a tooltip text and a closable flag, filled by Gson from the "tooltip" and "closable"
 * keys and passed between Android components as a Parcelable; writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.zennevia.extmodule_network_aznow.data.workflow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.ViewPropertyMarker;

/**
 * Tooltip of a page: its text and whether the user can close it.
 */
public class TooltipInfo implements ViewPropertyMarker, Parcelable {

    @Expose
    @SerializedName("tooltip")
    private String tooltip;

    /**
     * A primitive boolean, so a missing "closable" key leaves it at its default false.
     */
    @Expose
    @SerializedName("closable")
    private boolean closable;

    public TooltipInfo() {
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tooltip);
        // The flag goes into the parcel as one byte, written after the text: 1 for true and 0 for
        // false.
        dest.writeByte(this.closable ? (byte) 1 : (byte) 0);
    }

    protected TooltipInfo(Parcel in) {
        // Reads in the order writeToParcel wrote, the string first and then the byte; any nonzero
        // byte becomes true.
        this.tooltip = in.readString();
        this.closable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TooltipInfo> CREATOR = new Parcelable.Creator<TooltipInfo>() {
        @Override
        public TooltipInfo createFromParcel(Parcel source) {
            return new TooltipInfo(source);
        }

        @Override
        public TooltipInfo[] newArray(int size) {
            return new TooltipInfo[size];
        }
    };
}
