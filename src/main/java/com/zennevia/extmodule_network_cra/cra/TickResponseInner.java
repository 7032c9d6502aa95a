/*
 * Models one tickler entry as returned by the server, filled by Gson from the SerializedName keys.
 * It carries twelve fields, three more than TicklerEvent (id, detail and notificationDate). Only
 * id, category, subcategory, title, firingDate and periodicity have getters; the rest are
 * reachable only through equals, hashCode and toString. All dates and the periodicity stay raw
 * strings, with no parsing or checking here.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class TickResponseInner implements Serializable  {
    /**
     * Boxed, so an entry without an id key reads as null; callers that unbox it must check first.
     */
    @SerializedName("id")
    private Integer id = null;
    @SerializedName("category")
    private String category = null;
    @SerializedName("subcategory")
    private String subcategory = null;
    @SerializedName("title")
    private String title = null;
    @SerializedName("detail")
    private String detail = null;
    /**
     * Kept as the server's text; no format is assumed or checked by this class.
     */
    @SerializedName("firingDate")
    private String firingDate = null;
    @SerializedName("periodicity")
    private String periodicity = null;
    @SerializedName("notificationDate")
    private String notificationDate = null;
    /**
     * Three states: true, false, or null when the key is missing.
     */
    @SerializedName("notificationPush")
    private Boolean notificationPush = null;
    @SerializedName("notificationEmail")
    private String notificationEmail = null;
    @SerializedName("party")
    private String party = null;
    @SerializedName("contract")
    private String contract = null;
    /**
     * Indents continuation lines by four spaces so nested multi-line text lines up under its
     * label; null prints as the word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String getCategory() {
        return category;
    }

    public String getFiringDate() {
        return firingDate;
    }

    public Integer getId() {
        return id;
    }

    public String getPeriodicity() {
        return periodicity;
    }

    public String getSubcategory() {
        return subcategory;
    }

    /**
     * Requires the exact same class and compares all twelve fields with Objects.equals, so two
     * nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TickResponseInner tickResponseInner = (TickResponseInner) o;
        return (Objects.equals(this.id, tickResponseInner.id)) &&
                (Objects.equals(this.category, tickResponseInner.category)) &&
                (Objects.equals(this.subcategory, tickResponseInner.subcategory)) &&
                (Objects.equals(this.title, tickResponseInner.title)) &&
                (Objects.equals(this.detail, tickResponseInner.detail)) &&
                (Objects.equals(this.firingDate, tickResponseInner.firingDate)) &&
                (Objects.equals(this.periodicity, tickResponseInner.periodicity)) &&
                (Objects.equals(this.notificationDate, tickResponseInner.notificationDate)) &&
                (Objects.equals(this.notificationPush, tickResponseInner.notificationPush)) &&
                (Objects.equals(this.notificationEmail, tickResponseInner.notificationEmail)) &&
                (Objects.equals(this.party, tickResponseInner.party)) &&
                (Objects.equals(this.contract, tickResponseInner.contract));
    }

    public String getTitle() {
        return title;
    }

    /**
     * Hashes the same twelve fields equals compares, in the same order, which keeps equal entries
     * hashing alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, category, subcategory, title, detail, firingDate, periodicity, notificationDate, notificationPush, notificationEmail, party, contract);
    }
    /**
     * Prints each field on its own line; a field that is null shows the word null.
     */
    @Override
    public String toString()  {
        return "class TickResponseInner {\n" +
                "    id: " + toIndentedString(id) + "\n" +
                "    category: " + toIndentedString(category) + "\n" +
                "    subcategory: " + toIndentedString(subcategory) + "\n" +
                "    title: " + toIndentedString(title) + "\n" +
                "    detail: " + toIndentedString(detail) + "\n" +
                "    firingDate: " + toIndentedString(firingDate) + "\n" +
                "    periodicity: " + toIndentedString(periodicity) + "\n" +
                "    notificationDate: " + toIndentedString(notificationDate) + "\n" +
                "    notificationPush: " + toIndentedString(notificationPush) + "\n" +
                "    notificationEmail: " + toIndentedString(notificationEmail) + "\n" +
                "    party: " + toIndentedString(party) + "\n" +
                "    contract: " + toIndentedString(contract) + "\n" +
                "}";
    }
}
