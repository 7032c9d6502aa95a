/*
 * Holds a new tickler event to be sent as the JSON body of UserApi.createTicklerEvent. It has no
 * id, since the server assigns one; TicklerFullEvent adds it for updates. The setters return void,
 * so each value is set in its own statement rather than by chaining. There are no getters, so Gson
 * reads the fields directly when it writes the body.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class TicklerEvent implements Serializable {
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
    /**
     * Stored as given; any date format the server expects has to be produced by the caller.
     */
    public void firingDate(String firingDate) {
        this.firingDate = firingDate;
    }

    public void notificationEmail(String notificationEmail) {
        this.notificationEmail = notificationEmail;
    }
    /**
     * Boxed: a null here is distinct from false.
     */
    public void notificationPush(Boolean notificationPush) {
        this.notificationPush = notificationPush;
    }
    /**
     * Requires the exact same class and compares all nine fields with Objects.equals, so two
     * events with every field unset are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TicklerEvent ticklerEvent = (TicklerEvent) o;
        return (Objects.equals(this.party, ticklerEvent.party)) &&
                (Objects.equals(this.category, ticklerEvent.category)) &&
                (Objects.equals(this.subcategory, ticklerEvent.subcategory)) &&
                (Objects.equals(this.contract, ticklerEvent.contract)) &&
                (Objects.equals(this.title, ticklerEvent.title)) &&
                (Objects.equals(this.firingDate, ticklerEvent.firingDate)) &&
                (Objects.equals(this.periodicity, ticklerEvent.periodicity)) &&
                (Objects.equals(this.notificationPush, ticklerEvent.notificationPush)) &&
                (Objects.equals(this.notificationEmail, ticklerEvent.notificationEmail));
    }
    public void party(String party) {
        this.party = party;
    }
    public void periodicity(String periodicity) {
        this.periodicity = periodicity;
    }
    /**
     * Hashes the same nine fields that equals compares, so equal events hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(party, category, subcategory, contract, title, firingDate, periodicity, notificationPush, notificationEmail);
    }
    public void subcategory(String subcategory) {
        this.subcategory = subcategory;
    }
    public void title(String title) {
        this.title = title;
    }
    /**
     * Prints all nine fields one per line, with null shown as the word null.
     */
    @Override
    public String toString()  {
        return "class TicklerEvent {\n" +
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
