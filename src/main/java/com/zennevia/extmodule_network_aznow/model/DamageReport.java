/*
 * Holds the free-text parts of a report, namely authorities, circumstances, injuries and material
 * damages, plus the policy number, each mapped by Gson from the JSON key of the same name, with a
 * getter and setter for each.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Damage report made without the CAI form.
 */
public class DamageReport {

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
     * Here the policy number is a String, while Claim keeps its policy number as a long, so moving
     * a value between the two needs a conversion, and a string that is not all digits cannot go
     * into Claim as it is.
     */
    @Expose
    @SerializedName("policyNumber")
    private String policyNumber;

    public DamageReport() {
    }

    public String getAuthorities() {
        return authorities;
    }

    public void setAuthorities(String authorities) {
        this.authorities = authorities;
    }

    public String getCircumstances() {
        return circumstances;
    }

    public void setCircumstances(String circumstances) {
        this.circumstances = circumstances;
    }

    public String getInjuries() {
        return injuries;
    }

    public void setInjuries(String injuries) {
        this.injuries = injuries;
    }

    public String getMaterialDamages() {
        return materialDamages;
    }

    public void setMaterialDamages(String materialDamages) {
        this.materialDamages = materialDamages;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }
}
