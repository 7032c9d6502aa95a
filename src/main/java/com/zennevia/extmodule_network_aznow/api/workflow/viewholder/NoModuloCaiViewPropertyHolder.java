/*
 * Holds the free-text answers of a FNOL damage report made without the CAI form: authorities
 * involved, circumstances, injuries, material damages and the policy number. Setters or Gson fill
 * the five strings. The class passes between components as a Parcel whose layout is the
 * BasePropertyHolder part followed by the five strings in declaration order.
 */
package com.zennevia.extmodule_network_aznow.api.workflow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Summary of the damage report made without the CAI form in a FNOL workflow.
 */
public class NoModuloCaiViewPropertyHolder extends BasePropertyHolder {

    @Expose
    @SerializedName("authorities")
    private String authorities;

    @Expose
    @SerializedName("circumstances")
    private String circumstances;

    @Expose
    @SerializedName("injuries")
    private String injuries;

    @Expose
    @SerializedName("materialDamages")
    private String materialDamages;

    /**
     * Kept as a string, so it is stored exactly as the text it is set to.
     */
    @Expose
    @SerializedName("policyNumber")
    private String policyNumber;

    public NoModuloCaiViewPropertyHolder() {
    }

    public void setAuthorities(String authorities) {
        this.authorities = authorities;
    }

    public void setCircumstances(String circumstances) {
        this.circumstances = circumstances;
    }

    public void setInjuries(String injuries) {
        this.injuries = injuries;
    }

    public void setMaterialDamages(String materialDamages) {
        this.materialDamages = materialDamages;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data first, then the five strings. The Parcel constructor below must read them back
        // in exactly this order, or the values land in the wrong fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.authorities);
        dest.writeString(this.circumstances);
        dest.writeString(this.injuries);
        dest.writeString(this.materialDamages);
        dest.writeString(this.policyNumber);
    }

    protected NoModuloCaiViewPropertyHolder(Parcel in) {
        // Mirror of writeToParcel. A null string written there comes back as null here.
        super(in);
        this.authorities = in.readString();
        this.circumstances = in.readString();
        this.injuries = in.readString();
        this.materialDamages = in.readString();
        this.policyNumber = in.readString();
    }

    /**
     * Android finds this by its field name when the type is unparceled, and it rebuilds the object
     * through the protected constructor.
     */
    public static final Parcelable.Creator<NoModuloCaiViewPropertyHolder> CREATOR = new Parcelable.Creator<NoModuloCaiViewPropertyHolder>() {
        @Override
        public NoModuloCaiViewPropertyHolder createFromParcel(Parcel source) {
            return new NoModuloCaiViewPropertyHolder(source);
        }

        @Override
        public NoModuloCaiViewPropertyHolder[] newArray(int size) {
            return new NoModuloCaiViewPropertyHolder[size];
        }
    };
}
