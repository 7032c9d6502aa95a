/*
 * Collects what is sent when a claim is opened: the holder's identity and contacts, the policy and
 * its codes, the use case and date, and the list of filled-in nodes, written to JSON under the
 * @SerializedName keys. Only nodes has a getter; every other field has just a setter, so the
 * object is built up field by field.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Claim sent by open_fnol: the holder, the policy and the filled-in workflow nodes.
 */
public class Claim {

    @Expose
    @SerializedName("userEmail")
    private String userEmail;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("surname")
    private String surname;

    @Expose
    @SerializedName("fiscalCode")
    private String fiscalCode;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("npc")
    private String npc;

    @Expose
    @SerializedName("loginNpc")
    private String loginNpc;

    /**
     * The policy number and the company and agency codes are longs, so Gson writes them as JSON
     * numbers, and an unset one goes out as 0 rather than being left out.
     */
    @Expose
    @SerializedName("policyNumber")
    private long policyNumber;

    @Expose
    @SerializedName("scope")
    private String scope;

    @Expose
    @SerializedName("plate")
    private String plate;

    @Expose
    @SerializedName("companyCode")
    private long companyCode;

    @Expose
    @SerializedName("agencyCode")
    private long agencyCode;

    @Expose
    @SerializedName("policyHeading")
    private String policyHeading;

    @Expose
    @SerializedName("policySubheading")
    private String policySubheading;

    @Expose
    @SerializedName("usecaseValue")
    private String usecaseValue;

    /**
     * The date is a plain string; no format is checked here, so it goes out exactly as the caller
     * wrote it.
     */
    @Expose
    @SerializedName("date")
    private String date;

    /**
     * An int, not a boolean, so the JSON carries a number under this key; an unset value goes out
     * as 0.
     */
    @Expose
    @SerializedName("hasAttachments")
    private int hasAttachments;

    @Expose
    @SerializedName("nodes")
    private List<Node> nodes;

    public Claim() {
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setFiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setNpc(String npc) {
        this.npc = npc;
    }

    public void setLoginNpc(String loginNpc) {
        this.loginNpc = loginNpc;
    }

    public void setPolicyNumber(long policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setCompanyCode(long companyCode) {
        this.companyCode = companyCode;
    }

    public void setAgencyCode(long agencyCode) {
        this.agencyCode = agencyCode;
    }

    public void setPolicyHeading(String policyHeading) {
        this.policyHeading = policyHeading;
    }

    public void setPolicySubheading(String policySubheading) {
        this.policySubheading = policySubheading;
    }

    public void setUsecaseValue(String usecaseValue) {
        this.usecaseValue = usecaseValue;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHasAttachments(int hasAttachments) {
        this.hasAttachments = hasAttachments;
    }

    /**
     * Returns the stored list itself, so adding to it changes this claim; it is null until
     * setNodes is called or Gson fills it.
     */
    public List<Node> getNodes() {
        return nodes;
    }

    public void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }
}
