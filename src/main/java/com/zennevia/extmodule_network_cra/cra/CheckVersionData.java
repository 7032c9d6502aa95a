/*
 * Carries the answer to a version check, read from JSON by Gson: a store URL, a message to show,
 * whether an update is available and whether it is forced. The class offers getters only, so its
 * fields are filled by Gson's reflective mapping.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class CheckVersionData implements Serializable {

    @SerializedName("urlStore")
    private String urlStore = null;

    @SerializedName("updateMessage")
    private String updateMessage = null;

    /**
     * A key missing from the JSON leaves this null. Unboxing getForceUpdate() into a boolean then
     * throws NullPointerException, while Boolean.TRUE.equals(getForceUpdate()) treats the missing
     * key as false.
     */
    @SerializedName("forceUpdate")
    private Boolean forceUpdate = null;

    @SerializedName("updateAvailable")
    private Boolean updateAvailable = null;

    private String formatValue(Object value) {
        if (value == null) {
            return "null";
        }
        return value.toString().replace("\n", "\n    ");
    }

    /**
     * Returns null when the JSON lacks the key, because the field starts as null and Gson sets
     * only the keys present.
     */
    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getUrlStore() {
        return urlStore;
    }

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    public Boolean getUpdateAvailable() {
        return updateAvailable;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CheckVersionData checkVersionData = (CheckVersionData) o;
        // The Boolean fields compare by value, so null, TRUE and FALSE are three distinct states
        // for equality.
        return Objects.equals(this.urlStore, checkVersionData.urlStore) &&
                Objects.equals(this.updateMessage, checkVersionData.updateMessage) &&
                Objects.equals(this.forceUpdate, checkVersionData.forceUpdate) &&
                Objects.equals(this.updateAvailable, checkVersionData.updateAvailable);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Objects.hash(urlStore, updateMessage, forceUpdate, updateAvailable);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class CheckVersionData {\n");

        sb.append("    urlStore: ").append(formatValue(urlStore)).append("\n");
        sb.append("    updateMessage: ").append(formatValue(updateMessage)).append("\n");
        sb.append("    forceUpdate: ").append(formatValue(forceUpdate)).append("\n");
        sb.append("    updateAvailable: ").append(formatValue(updateAvailable)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
