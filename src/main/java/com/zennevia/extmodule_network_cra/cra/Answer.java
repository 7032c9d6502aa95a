/*
 * Holds one selectable answer that Gson maps from JSON: a key, an order position, display text and
 * a flag for whether it is enabled or chosen. Key, position and text have getters only. The flag
 * can be changed through two setters that write the same field.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class Answer implements Serializable {

    @SerializedName("key")
    private String key = null;

    /**
     * The position is a BigDecimal, and scale counts in equals, so 1 and 1.0 make unequal answers.
     */
    @SerializedName("orderIndex")
    private BigDecimal orderIndex = null;

    @SerializedName("valueString")
    private String valueString = null;

    @SerializedName("enabled")
    private Boolean enabled = null;

    private String formatValue(Object value) {
        if (value == null) {
            return "null";
        }
        return value.toString().replace("\n", "\n    ");
    }

    public String getKey() {
        return key;
    }

    public BigDecimal getOrderIndex() {
        return orderIndex;
    }

    public String getValueString() {
        return valueString;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Accepts null, returning the flag to an unset state that getEnabled then reports as null.
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Marks the answer as chosen: same field as setEnabled.
     */
    public void setSelected(boolean selected) {
        // The primitive argument autoboxes, so this setter can store only TRUE or FALSE, never
        // null.
        this.enabled = selected;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Answer answer = (Answer) o;
        return Objects.equals(this.key, answer.key) &&
                Objects.equals(this.orderIndex, answer.orderIndex) &&
                Objects.equals(this.valueString, answer.valueString) &&
                Objects.equals(this.enabled, answer.enabled);
    }

    @Override
    public int hashCode() {
        // The enabled flag is part of the hash, so toggling an Answer while it sits in a HashSet
        // or serves as a HashMap key leaves it filed under its old hash.
        return Objects.hash(key, orderIndex, valueString, enabled);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Answer {\n");

        sb.append("    key: ").append(formatValue(key)).append("\n");
        sb.append("    orderIndex: ").append(formatValue(orderIndex)).append("\n");
        sb.append("    valueString: ").append(formatValue(valueString)).append("\n");
        sb.append("    enabled: ").append(formatValue(enabled)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
