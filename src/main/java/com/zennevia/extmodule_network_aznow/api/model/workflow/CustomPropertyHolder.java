/*
 * Adds the customer name to the base property holder and keeps it across parceling. The base
 * fields are written first and the name last. The Parcel constructor calls super(in) before
 * reading the name, so both sides stay aligned, and any new field must go in the same spot in
 * each.
 */
package com.zennevia.extmodule_network_aznow.api.model.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Node carrying the customer data of the workflow.
 */
public class CustomPropertyHolder extends BasePropertyHolder {

    @Expose
    @SerializedName("customerName")
    private String customerName;

    public CustomPropertyHolder() {
    }

    public String getCustomerName() {
        return customerName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.customerName);
    }

    protected CustomPropertyHolder(Parcel in) {
        super(in);
        this.customerName = in.readString();
    }

    /**
     * A Creator of its own makes unparceling yield this subclass with its name, not the base type.
     */
    public static final Parcelable.Creator<CustomPropertyHolder> CREATOR = new Parcelable.Creator<CustomPropertyHolder>() {
        @Override
        public CustomPropertyHolder createFromParcel(Parcel source) {
            return new CustomPropertyHolder(source);
        }

        @Override
        public CustomPropertyHolder[] newArray(int size) {
            return new CustomPropertyHolder[size];
        }
    };
}
