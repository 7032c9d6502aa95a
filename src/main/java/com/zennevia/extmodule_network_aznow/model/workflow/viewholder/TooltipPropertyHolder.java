/*
 * Carries a tooltip message and a closable flag, filled by Gson from the "message" and "closable"
 * keys or by the two-argument constructor, and passed between Android components as a Parcelable.
 * It has the same shape as TooltipInfo, except that the text key is "message".
 */
package com.zennevia.extmodule_network_aznow.model.workflow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.ViewPropertyMarker;

/**
 * Tooltip of a workflow page: its message and whether the user can close it.
 */
public class TooltipPropertyHolder implements ViewPropertyMarker, Parcelable {

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("closable")
    private boolean closable;

    public TooltipPropertyHolder() {
    }

    public TooltipPropertyHolder(String message, boolean closable) {
        this.message = message;
        this.closable = closable;
    }

    public String getMessage() {
        return message;
    }

    public boolean isClosable() {
        return closable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        // The flag goes into the parcel as one byte after the message: 1 for true and 0 for false.
        dest.writeByte(this.closable ? (byte) 1 : (byte) 0);
    }

    protected TooltipPropertyHolder(Parcel in) {
        // Reads the message first and then the byte, matching writeToParcel; any nonzero byte
        // gives true.
        this.message = in.readString();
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
