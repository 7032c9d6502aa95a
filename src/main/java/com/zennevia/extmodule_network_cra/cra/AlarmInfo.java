/*
 * Carries one alarm event for Gson to map to and from JSON: its id, alarm type, source type,
 * source id and serial number, date, start/stop status and description. The three enum-typed
 * fields convert through their enums' own adapters. Those adapters exchange each constant's text
 * value, such as "SMOKE SENSOR ALARM", rather than its constant name. Equality, hashing and
 * toString all cover the same eight fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class AlarmInfo implements Serializable {

    @SerializedName("alarmId")
    private String alarmId = null;

    @SerializedName("alarmType")
    private AlarmType alarmType = null;

    @SerializedName("sourceType")
    private AlarmSourceType sourceType = null;

    @SerializedName("sourceId")
    private String sourceId = null;

    @SerializedName("sourceSerialNumber")
    private String sourceSerialNumber = null;

    /**
     * Date equality compares the millisecond instant. Because Date is mutable, changing a held
     * Date after this object goes into a HashSet changes its hash.
     */
    @SerializedName("date")
    private Date date = null;

    @SerializedName("status")
    private StatusEnum status = null;

    @SerializedName("description")
    private String description = null;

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
        // Comparing classes keeps subclass instances from ever being equal to an AlarmInfo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AlarmInfo alarmInfo = (AlarmInfo) o;
        return Objects.equals(this.alarmId, alarmInfo.alarmId) &&
                Objects.equals(this.alarmType, alarmInfo.alarmType) &&
                Objects.equals(this.sourceType, alarmInfo.sourceType) &&
                Objects.equals(this.sourceId, alarmInfo.sourceId) &&
                Objects.equals(this.sourceSerialNumber, alarmInfo.sourceSerialNumber) &&
                Objects.equals(this.date, alarmInfo.date) &&
                Objects.equals(this.status, alarmInfo.status) &&
                Objects.equals(this.description, alarmInfo.description);
    }

    @Override
    public int hashCode() {
        // Enum constants hash by identity, so this value can differ between JVM runs and is not
        // suitable for persisting.
        return Objects.hash(alarmId, alarmType, sourceType, sourceId, sourceSerialNumber, date, status, description);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AlarmInfo {\n");

        sb.append("    alarmId: ").append(formatValue(alarmId)).append("\n");
        // Enum fields print through their toString, which gives the spaced text value, for example
        // "alarmType: SMOKE SENSOR ALARM".
        sb.append("    alarmType: ").append(formatValue(alarmType)).append("\n");
        sb.append("    sourceType: ").append(formatValue(sourceType)).append("\n");
        sb.append("    sourceId: ").append(formatValue(sourceId)).append("\n");
        sb.append("    sourceSerialNumber: ").append(formatValue(sourceSerialNumber)).append("\n");
        sb.append("    date: ").append(formatValue(date)).append("\n");
        sb.append("    status: ").append(formatValue(status)).append("\n");
        sb.append("    description: ").append(formatValue(description)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Two states whose JSON text matches the constant names. Gson reads and writes this enum
     * through the nested Adapter named in the annotation.
     */
    @JsonAdapter(StatusEnum.Adapter.class)
    public enum StatusEnum {
        START("START"),

        STOP("STOP");

        private String value;

        StatusEnum(String value) {
            this.value = value;
        }

        /**
         * Scans the constants for an exact, case-sensitive text match. Input such as "start", or
         * null, returns null rather than throwing, so a status read this way may be null.
         */
        public static StatusEnum fromValue(String text) {
            for (StatusEnum b : StatusEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        public static class Adapter extends TypeAdapter<StatusEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final StatusEnum enumeration) throws IOException {
                // Writes the plain text value, so STOP becomes the JSON string "STOP".
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public StatusEnum read(final JsonReader jsonReader) throws IOException {
                // An unrecognized string becomes a null field instead of failing the whole parse.
                String value = jsonReader.nextString();
                return StatusEnum.fromValue(String.valueOf(value));
            }
        }
    }
}
