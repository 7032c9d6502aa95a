/*
 * Holds one alarm record that Gson maps from the JSON keys date, latitude, alarmId, description,
 * type and longitude. It offers value-based equality and a multi-line text form. It has no
 * accessors, so within this class its fields are read only by equals, hashCode and toString.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class AlarmAlarm implements Serializable {

    @SerializedName("date")
    private String date = null;

    /**
     * BigDecimal keeps the JSON digits exactly, and its scale counts in equality: 45.10 and 45.1
     * make two unequal AlarmAlarm objects.
     */
    @SerializedName("latitude")
    private BigDecimal latitude = null;

    @SerializedName("alarmId")
    private String alarmId = null;

    @SerializedName("description")
    private String description = null;

    @SerializedName("type")
    private String type = null;

    @SerializedName("longitude")
    private BigDecimal longitude = null;

    /**
     * Indents every line after the first by four spaces, so a multi-line value lines up under its
     * field label. A null value prints as the text "null" instead of throwing.
     */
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
        // Comparing classes rather than using instanceof means a subclass instance never equals an
        // AlarmAlarm, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AlarmAlarm alarmAlarm = (AlarmAlarm) o;
        return Objects.equals(this.date, alarmAlarm.date) &&
                Objects.equals(this.latitude, alarmAlarm.latitude) &&
                Objects.equals(this.alarmId, alarmAlarm.alarmId) &&
                Objects.equals(this.description, alarmAlarm.description) &&
                Objects.equals(this.type, alarmAlarm.type) &&
                Objects.equals(this.longitude, alarmAlarm.longitude);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the six fields that equals compares, so equal objects always give equal
        // hashes.
        return Objects.hash(date, latitude, alarmId, description, type, longitude);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AlarmAlarm {\n");

        sb.append("    date: ").append(formatValue(date)).append("\n");
        sb.append("    latitude: ").append(formatValue(latitude)).append("\n");
        sb.append("    alarmId: ").append(formatValue(alarmId)).append("\n");
        sb.append("    description: ").append(formatValue(description)).append("\n");
        sb.append("    type: ").append(formatValue(type)).append("\n");
        sb.append("    longitude: ").append(formatValue(longitude)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
