/*
 * Holds the system-check payload that Gson fills from JSON by the SerializedName keys. A key
 * absent from the JSON leaves its field null. Only message and blocking have getters, so the other
 * three fields are seen only through equals, hashCode and toString, which all cover the same five
 * fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SystemCheckData implements Serializable {
    @SerializedName("globalStatus")
    private String globalStatus = null;
    @SerializedName("numberOfApplications")
    private String numberOfApplications = null;
    @SerializedName("message")
    private String message = null;
    @SerializedName("blocking")
    private Boolean blocking = null;
    @SerializedName("applications")
    private List<SystemCheckDataApplications> applications = null;
    /**
     * Shifts every line after the first four spaces right, so a nested value's multi-line toString
     * sits under its label: "a\nb" becomes "a\n    b". A null value prints as the word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


    public String getMessage() {
        return message;
    }

    /**
     * Boxed, so a caller has to tell null (key absent) apart from false before using it as a
     * condition.
     */
    public Boolean getBlocking() {
        return blocking;
    }


    /**
     * Requires the exact same class rather than instanceof, so a subclass instance is never equal.
     * applications is compared with List.equals, element by element in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SystemCheckData systemCheckData = (SystemCheckData) o;
        return (Objects.equals(this.globalStatus, systemCheckData.globalStatus)) &&
                (Objects.equals(this.numberOfApplications, systemCheckData.numberOfApplications)) &&
                (Objects.equals(this.message, systemCheckData.message)) &&
                (Objects.equals(this.blocking, systemCheckData.blocking)) &&
                (Objects.equals(this.applications, systemCheckData.applications));
    }
    @Override
    public int hashCode() {
        return Objects.hash(globalStatus, numberOfApplications, message, blocking, applications);
    }
    @Override
    public String toString()  {
        return "class SystemCheckData {\n" +
                "    globalStatus: " + toIndentedString(globalStatus) + "\n" +
                "    numberOfApplications: " + toIndentedString(numberOfApplications) + "\n" +
                "    message: " + toIndentedString(message) + "\n" +
                "    blocking: " + toIndentedString(blocking) + "\n" +
                "    applications: " + toIndentedString(applications) + "\n" +
                "}";
    }
}
