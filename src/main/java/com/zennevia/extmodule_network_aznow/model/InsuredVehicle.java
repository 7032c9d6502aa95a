/*
 * Describes an insured vehicle by make, model and plate, with a coverage value and a position,
 * each mapped by Gson from the JSON key of the same name.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Insured vehicle involved, with its coverage (1 = covered).
 */
public class InsuredVehicle {

    /**
     * Coverage is a plain int, so any number passes through unchanged; nothing here limits it to
     * particular values.
     */
    @Expose
    @SerializedName("coverage")
    private int coverage;

    @Expose
    @SerializedName("make")
    private String make;

    @Expose
    @SerializedName("model")
    private String model;

    @Expose
    @SerializedName("plate")
    private String plate;

    /**
     * Order can be set but has no getter here; it defaults to 0.
     */
    @Expose
    @SerializedName("order")
    private int order;

    public InsuredVehicle() {
    }

    public int getCoverage() {
        return coverage;
    }

    public void setCoverage(int coverage) {
        this.coverage = coverage;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
