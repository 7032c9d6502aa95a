/*
 * Holds one claim that Gson maps from JSON. It has integer sort key, company code, policy number
 * and incident values, an event date and object kept as text, a status string and a list of
 * DisplayItem entries. The class has no accessors, so within it the fields are read only by
 * equals, hashCode and toString.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Claim implements Serializable {

    /**
     * Gson fills these Integer fields from JSON numbers, or from strings it can parse as integers,
     * so "0123" becomes 123 and loses its leading zero. A fractional value such as 12.5, or one
     * beyond Integer range, fails the parse with JsonSyntaxException.
     */
    @SerializedName("sortKey")
    private Integer sortKey = null;

    @SerializedName("companyCode")
    private Integer companyCode = null;

    @SerializedName("policyNumber")
    private Integer policyNumber = null;

    @SerializedName("incident")
    private Integer incident = null;

    @SerializedName("eventDate")
    private String eventDate = null;

    @SerializedName("object")
    private String object = null;

    @SerializedName("status")
    private String status = null;

    /**
     * List.equals compares element by element in order, so the same items in a different order
     * make two claims unequal. A null list and an empty list are also unequal.
     */
    @SerializedName("displayItems")
    private List<DisplayItem> displayItems = null;

    private String formatValue(Object value) {
        if (value == null) {
            return "null";
        }
        return value.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes keeps subclass instances from being equal to a Claim.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Claim claim = (Claim) o;
        return Objects.equals(this.sortKey, claim.sortKey) &&
                Objects.equals(this.companyCode, claim.companyCode) &&
                Objects.equals(this.policyNumber, claim.policyNumber) &&
                Objects.equals(this.incident, claim.incident) &&
                Objects.equals(this.eventDate, claim.eventDate) &&
                Objects.equals(this.object, claim.object) &&
                Objects.equals(this.status, claim.status) &&
                Objects.equals(this.displayItems, claim.displayItems);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, including the list, whose hash
        // depends on element order.
        return Objects.hash(sortKey, companyCode, policyNumber, incident, eventDate, object, status, displayItems);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Claim {\n");

        sb.append("    sortKey: ").append(formatValue(sortKey)).append("\n");
        sb.append("    companyCode: ").append(formatValue(companyCode)).append("\n");
        sb.append("    policyNumber: ").append(formatValue(policyNumber)).append("\n");
        sb.append("    incident: ").append(formatValue(incident)).append("\n");
        sb.append("    eventDate: ").append(formatValue(eventDate)).append("\n");
        sb.append("    object: ").append(formatValue(object)).append("\n");
        sb.append("    status: ").append(formatValue(status)).append("\n");
        // The list prints its elements in square brackets, and formatValue indents any extra lines
        // from the elements' own toString.
        sb.append("    displayItems: ").append(formatValue(displayItems)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
