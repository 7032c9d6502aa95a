/*
 * Adds five text fields to the base node properties: policy number, material damages, injuries,
 * circumstances and authorities. Each is read by Gson from its own "s"-prefixed key and can be
 * replaced through a setter. The class has no getters, and toString returns only the class name in
 * braces, so logging an instance shows none of these values.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActNoModuloCaiViewPropertyHolder extends BasePropertyHolder {
    @SerializedName("sPolicyNumber")
    @Expose
    private String policyNumber;
    @SerializedName("sMaterialDamages")
    @Expose
    private String materialDamages;
    @SerializedName("sInjuries")
    @Expose
    private String injuries;
    @SerializedName("sCircumstances")
    @Expose
    private String circumstances;
    /**
     * Gson matches this field on the key "sAutorities", not on the field name.
     */
    @SerializedName("sAutorities")
    @Expose
    private String authorities;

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
    public String toString() {
        return "ActNoModuloCaiViewPropertyHolder{" +
                '}';
    }
}
