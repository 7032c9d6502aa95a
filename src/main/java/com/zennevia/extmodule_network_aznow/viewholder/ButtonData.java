/*
 * Describes one workflow button: a numeric kind, a label, a homepage flag and an enabled flag,
 * which Gson fills from "eButton", "sLabelButton", "bHomepage" and "bEnabled". It implements
 * ResumeButton by returning these same fields under other method names, and the pairs
 * setButton/setButtonType and setLabelButton/setLabel each write a single field. Through a Parcel
 * it travels as int, byte, string, byte, and the Parcel constructor must read them in exactly that
 * order.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.data.rest.model.ResumeButton;

public class ButtonData implements ViewPropertyMarker, ResumeButton, Parcelable {

    /**
     * The button kind is kept as an int, and any number is accepted without a range check.
     */
    @SerializedName("eButton")
    @Expose
    private int button;

    @SerializedName("bHomepage")
    @Expose
    private boolean homepage;

    @SerializedName("sLabelButton")
    @Expose
    private String labelButton;

    /**
     * Whether the button can be pressed. True when the JSON has no "bEnabled" key.
     */
    @SerializedName("bEnabled")
    @Expose
    private boolean enabled = true;

    public int getButton() {
        return button;
    }

    /**
     * Same value as getButton: the numeric kind of the button.
     */
    public int getButtonType() {
        return button;
    }

    /**
     * Same value as getButton.
     */
    @Override
    public int getType() {
        return button;
    }

    /**
     * Same value as getLabelButton.
     */
    @Override
    public String getText() {
        return labelButton;
    }

    /**
     * Same value as isHomepage.
     */
    @Override
    public boolean isGoToHomepage() {
        return homepage;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Same field as setButton.
     */
    public void setButtonType(int button) {
        this.button = button;
    }

    /**
     * Same field as setLabelButton.
     */
    public void setLabel(String labelButton) {
        this.labelButton = labelButton;
    }

    public String getLabelButton() {
        return labelButton;
    }

    public boolean isHomepage() {
        return homepage;
    }

    public void setHomepage(boolean homepage) {
        this.homepage = homepage;
    }

    public void setButton(int button) {
        this.button = button;
    }

    public void setLabelButton(String labelButton) {
        this.labelButton = labelButton;
    }

    public ButtonData() {
    }

    @Override
    public String toString() {
        return "WorkflowButtonPropertyHolder{" +
                "eButton=" + button +
                ", bHomepage=" + homepage +
                ", sLabelButton='" + labelButton + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.button);
        // A boolean is written as one byte, 1 for true and 0 for false; on reading, any nonzero
        // byte counts as true.
        dest.writeByte(this.homepage ? (byte) 1 : (byte) 0);
        dest.writeString(this.labelButton);
        // The enabled flag is written last, so the constructor reads it last. If a new field is
        // added, it must go in the same position on both sides.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    /**
     * The reads must follow the write order. For example, reading the label before the homepage
     * byte would take the wrong bytes and produce garbage for both fields.
     */
    protected ButtonData(Parcel in) {
        this.button = in.readInt();
        this.homepage = in.readByte() != 0;
        this.labelButton = in.readString();
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ButtonData> CREATOR = new Parcelable.Creator<ButtonData>() {
        @Override
        public ButtonData createFromParcel(Parcel source) {
            return new ButtonData(source);
        }

        @Override
        public ButtonData[] newArray(int size) {
            return new ButtonData[size];
        }
    };
}
