/*
 * Describes a third-party vehicle by registration number, nationality, model and insurer, plus its
 * position in a list; each field maps to the JSON key of the same name and has a getter and a
 * setter.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Third-party vehicle involved.
 */
public class InvolvedVehicle {

    @Expose
    @SerializedName("insuranceCompany")
    private String insuranceCompany;

    @Expose
    @SerializedName("model")
    private String model;

    @Expose
    @SerializedName("nationality")
    private String nationality;

    /**
     * Order is an int that defaults to 0 when absent, so two vehicles without an order share the
     * same value; nothing here keeps orders unique.
     */
    @Expose
    @SerializedName("order")
    private int order;

    /**
     * The registration number is a free string with no format check, so a plate in any country's
     * format is stored as given.
     */
    @Expose
    @SerializedName("registrationNumber")
    private String registrationNumber;

    public InvolvedVehicle() {
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }
}
