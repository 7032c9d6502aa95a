/*
 * Enumerates the kinds of device an alarm can come from. Each constant carries the text used in
 * JSON, which puts spaces where the constant name has underscores. The nested Adapter, named in
 * the annotation, makes Gson write that text through getValue and read it back through fromValue.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(AlarmSourceType.Adapter.class)
public enum AlarmSourceType {

    WATER_SENSOR("WATER SENSOR"),

    MAGNETIC_SENSOR("MAGNETIC SENSOR"),

    GAS_SENSOR("GAS SENSOR"),

    SMOKE_SENSOR("SMOKE SENSOR"),

    PIR_SENSOR("PIR SENSOR"),

    POWER_CONSUMPTION_SENSOR("POWER CONSUMPTION SENSOR"),

    CAMERA("CAMERA"),

    GATEWAY("GATEWAY");

    private String value;

    AlarmSourceType(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match on the spaced text: "GAS SENSOR" gives GAS_SENSOR, while
     * "GAS_SENSOR" or "gas sensor" gives null.
     */
    public static AlarmSourceType fromValue(String text) {
        for (AlarmSourceType b : AlarmSourceType.values()) {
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

    public static class Adapter extends TypeAdapter<AlarmSourceType> {
        @Override
        public void write(final JsonWriter jsonWriter, final AlarmSourceType enumeration) throws IOException {
            jsonWriter.value(enumeration.getValue());
        }

        @Override
        public AlarmSourceType read(final JsonReader jsonReader) throws IOException {
            String value = jsonReader.nextString();
            // Text not listed among the constants maps to null rather than raising an error.
            return AlarmSourceType.fromValue(String.valueOf(value));
        }
    }
}
