/*
 * Holds a tickler event together with its id, sent as the JSON body of UserApi.updateTicklerEvent.
 * It has the nine fields of TicklerEvent plus id, but lacks the detail and notificationDate keys
 * of TickResponseInner. The setters return void, so each value is set in its own statement. With
 * no getters, Gson reads the fields directly when it writes the body.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class TicklerFullEvent implements Serializable{
    @SerializedName("id")
    private Integer id = null;
    @SerializedName("party")
    private String party = null;
    @SerializedName("category")
    private String category = null;
    @SerializedName("subcategory")
    private String subcategory = null;
    @SerializedName("contract")
    private String contract = null;
    @SerializedName("title")
    private String title = null;
    @SerializedName("firingDate")
    private String firingDate = null;
    @SerializedName("periodicity")
    private String periodicity = null;
    @SerializedName("notificationPush")
    private Boolean notificationPush = null;
    @SerializedName("notificationEmail")
    private String notificationEmail = null;
    /**
     * Indents continuation lines by four spaces for nested text; null prints as the word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
    public void category(String category) {
        this.category = category;
    }
    public void contract(String contract) {
        this.contract = contract;
    }
    public void firingDate(String firingDate) {
        this.firingDate = firingDate;
    }
    /**
     * The id is the only thing in the body that names which event is updated, since the PUT path
     * carries just the party.
     */
    public void id(Integer id) {
        this.id = id;
    }
    public void notificationEmail(String notificationEmail) {
        this.notificationEmail = notificationEmail;
    }

    /**
     * Requires the exact same class and compares all ten fields, id included, so two events
     * differing only in id are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TicklerFullEvent ticklerFullEvent = (TicklerFullEvent) o;
        return (Objects.equals(this.id, ticklerFullEvent.id)) &&
                (Objects.equals(this.party, ticklerFullEvent.party)) &&
                (Objects.equals(this.category, ticklerFullEvent.category)) &&
                (Objects.equals(this.subcategory, ticklerFullEvent.subcategory)) &&
                (Objects.equals(this.contract, ticklerFullEvent.contract)) &&
                (Objects.equals(this.title, ticklerFullEvent.title)) &&
                (Objects.equals(this.firingDate, ticklerFullEvent.firingDate)) &&
                (Objects.equals(this.periodicity, ticklerFullEvent.periodicity)) &&
                (Objects.equals(this.notificationPush, ticklerFullEvent.notificationPush)) &&
                (Objects.equals(this.notificationEmail, ticklerFullEvent.notificationEmail));
    }
    public void notificationPush(Boolean notificationPush) {
        this.notificationPush = notificationPush;
    }

    public void party(String party) {
        this.party = party;
    }

    /**
     * Covers the same ten fields as equals, so equal events hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, party, category, subcategory, contract, title, firingDate, periodicity, notificationPush,  notificationEmail);
    }

    public void periodicity(String periodicity) {
        this.periodicity = periodicity;
    }
    public void subcategory(String subcategory) {
        this.subcategory = subcategory;
    }
    public void title(String title) {
        this.title = title;
    }

    /**
     * Prints all ten fields, id first, one per line.
     */
    @Override
    public String toString()  {
        return "class TicklerFullEvent {\n" +
                "    id: " + toIndentedString(id) + "\n" +
                "    party: " + toIndentedString(party) + "\n" +
                "    category: " + toIndentedString(category) + "\n" +
                "    subcategory: " + toIndentedString(subcategory) + "\n" +
                "    contract: " + toIndentedString(contract) + "\n" +
                "    title: " + toIndentedString(title) + "\n" +
                "    firingDate: " + toIndentedString(firingDate) + "\n" +
                "    periodicity: " + toIndentedString(periodicity) + "\n" +
                "    notificationPush: " + toIndentedString(notificationPush) + "\n" +
                "    notificationEmail: " + toIndentedString(notificationEmail) + "\n" +
                "}";
    }
}
