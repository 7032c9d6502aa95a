package com.zennevia.extmodule_network_aznow.api.message.payload.claim;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Owner of damaged goods.
 */
public class Owner {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("notes")
    private String notes;

    @Expose
    @SerializedName("order")
    private int order;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public Owner() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
