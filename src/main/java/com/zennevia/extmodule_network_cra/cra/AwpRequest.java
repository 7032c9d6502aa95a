/*
 * Collects the data for an assistance request, which Gson serializes as the JSON body: party and
 * contract, module, event id and date, contact, coordinates and address, use case, customer name
 * and address, and whether a mail is expected. Callers fill it through setters; only partyId and
 * contractNumber also have getters. Unset fields stay null, and with Gson's default settings null
 * fields are left out of the output, so the body carries only what was set.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class AwpRequest implements Serializable {

    @SerializedName("partyId")
    private String partyId = null;

    @SerializedName("contractNumber")
    private String contractNumber = null;

    @SerializedName("moduleNumber")
    private String moduleNumber = null;

    @SerializedName("notes")
    private String notes = null;

    @SerializedName("eventId")
    private String eventId = null;

    /**
     * Stored and sent as plain text with no parsing or checking here, so the caller decides the
     * date format.
     */
    @SerializedName("eventDate")
    private String eventDate = null;

    @SerializedName("contactName")
    private String contactName = null;

    @SerializedName("contactPhone")
    private String contactPhone = null;

    /**
     * BigDecimal coordinates go out with exactly the digits given, for example 45.4642, without
     * the binary rounding a double could add.
     */
    @SerializedName("latitude")
    private BigDecimal latitude = null;

    @SerializedName("longitude")
    private BigDecimal longitude = null;

    @SerializedName("address")
    private String address = null;

    /**
     * Sent exactly as set; this class does not restrict it to any set of values.
     */
    @SerializedName("usecase")
    private String usecase = null;

    @SerializedName("customerFirstName")
    private String customerFirstName = null;

    @SerializedName("customerLastName")
    private String customerLastName = null;

    @SerializedName("customerAddress")
    private String customerAddress = null;

    /**
     * A Boolean wrapper, so three states exist: null means not set and is omitted, while false is
     * sent explicitly.
     */
    @SerializedName("mailExpected")
    private Boolean mailExpected = null;

    /**
     * Indents the continuation lines of multi-line values by four spaces and prints null as
     * "null".
     */
    private String formatValue(Object value) {
        if (value == null) {
            return "null";
        }
        return value.toString().replace("\n", "\n    ");
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getPartyId() {
        return partyId;
    }

    /**
     * Setters do no validation, and passing null clears a field, which then drops out of the
     * serialized body.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            // Comparing classes keeps subclass instances from being equal to an AwpRequest.
            return false;
        }
        AwpRequest awpRequest = (AwpRequest) o;
        // Compares all sixteen fields. BigDecimal scale counts, so longitude 9.19 and 9.190 make
        // two requests unequal.
        return Objects.equals(this.partyId, awpRequest.partyId) &&
                Objects.equals(this.contractNumber, awpRequest.contractNumber) &&
                Objects.equals(this.moduleNumber, awpRequest.moduleNumber) &&
                Objects.equals(this.notes, awpRequest.notes) &&
                Objects.equals(this.eventId, awpRequest.eventId) &&
                Objects.equals(this.eventDate, awpRequest.eventDate) &&
                Objects.equals(this.contactName, awpRequest.contactName) &&
                Objects.equals(this.contactPhone, awpRequest.contactPhone) &&
                Objects.equals(this.latitude, awpRequest.latitude) &&
                Objects.equals(this.longitude, awpRequest.longitude) &&
                Objects.equals(this.address, awpRequest.address) &&
                Objects.equals(this.usecase, awpRequest.usecase) &&
                Objects.equals(this.customerFirstName, awpRequest.customerFirstName) &&
                Objects.equals(this.customerLastName, awpRequest.customerLastName) &&
                Objects.equals(this.customerAddress, awpRequest.customerAddress) &&
                Objects.equals(this.mailExpected, awpRequest.mailExpected);
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares, keeping equal requests on equal
        // hashes; calling any setter afterwards changes the hash.
        return Objects.hash(partyId, contractNumber, moduleNumber, notes, eventId, eventDate, contactName, contactPhone, latitude, longitude, address, usecase, customerFirstName, customerLastName, customerAddress, mailExpected);
    }

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public void setMailExpected(Boolean mailExpected) {
        this.mailExpected = mailExpected;
    }

    public void setModuleNumber(String moduleNumber) {
        this.moduleNumber = moduleNumber;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setUsecase(String usecase) {
        this.usecase = usecase;
    }

    /**
     * Prints every field, including contact and customer names, phone and address, in clear text
     * wherever this string is logged.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AwpRequest {\n");

        sb.append("    partyId: ").append(formatValue(partyId)).append("\n");
        sb.append("    contractNumber: ").append(formatValue(contractNumber)).append("\n");
        sb.append("    moduleNumber: ").append(formatValue(moduleNumber)).append("\n");
        sb.append("    notes: ").append(formatValue(notes)).append("\n");
        sb.append("    eventId: ").append(formatValue(eventId)).append("\n");
        sb.append("    eventDate: ").append(formatValue(eventDate)).append("\n");
        sb.append("    contactName: ").append(formatValue(contactName)).append("\n");
        sb.append("    contactPhone: ").append(formatValue(contactPhone)).append("\n");
        sb.append("    latitude: ").append(formatValue(latitude)).append("\n");
        sb.append("    longitude: ").append(formatValue(longitude)).append("\n");
        sb.append("    address: ").append(formatValue(address)).append("\n");
        sb.append("    usecase: ").append(formatValue(usecase)).append("\n");
        sb.append("    customerFirstName: ").append(formatValue(customerFirstName)).append("\n");
        sb.append("    customerLastName: ").append(formatValue(customerLastName)).append("\n");
        sb.append("    customerAddress: ").append(formatValue(customerAddress)).append("\n");
        sb.append("    mailExpected: ").append(formatValue(mailExpected)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
