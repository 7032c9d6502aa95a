/*
 * Holds a result that Gson maps from JSON: an id, result and description text, and a nested
 * Tracking object. Within this class only tracking has a getter; the other fields are read only by
 * equals, hashCode and toString.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class AwpRichiesta implements Serializable {

    /**
     * Typed as Object, so Gson's default mapping decides the runtime type: a JSON string becomes a
     * String, a number such as 42 becomes the Double 42.0, and an object becomes a map. Equality
     * with another instance therefore depends on which form arrived.
     */
    @SerializedName("id")
    private Object id = null;

    @SerializedName("result")
    private String result = null;

    @SerializedName("description")
    private String description = null;

    @SerializedName("tracking")
    private Tracking tracking = null;

    private String formatValue(Object value) {
        if (value == null) {
            return "null";
        }
        return value.toString().replace("\n", "\n    ");
    }

    public Tracking getTracking() {
        return tracking;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AwpRichiesta awpRichiesta = (AwpRichiesta) o;
        // The tracking comparison delegates to Tracking's own equals.
        return Objects.equals(this.id, awpRichiesta.id) &&
                Objects.equals(this.result, awpRichiesta.result) &&
                Objects.equals(this.description, awpRichiesta.description) &&
                Objects.equals(this.tracking, awpRichiesta.tracking);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, result, description, tracking);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AwpRichiesta {\n");

        sb.append("    id: ").append(formatValue(id)).append("\n");
        sb.append("    result: ").append(formatValue(result)).append("\n");
        sb.append("    description: ").append(formatValue(description)).append("\n");
        // formatValue indents the nested object's multi-line text by four spaces, so its lines sit
        // under the tracking label.
        sb.append("    tracking: ").append(formatValue(tracking)).append("\n");
        sb.append("}");

        return sb.toString();
    }
}
