/*
 * Grades battery charge in five steps from NO_BATTERY to HIGH, each tied to its JSON text, with
 * spaces in the two-word levels. Declaration order sets the ordinals 0 to 4, so compareTo ranks
 * VERY_LOW below HIGH. The nested Adapter, named in the annotation, makes Gson exchange the text
 * form.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(BatteryLevel.Adapter.class)
public enum BatteryLevel {

    NO_BATTERY("NO BATTERY"),

    VERY_LOW("VERY LOW"),

    LOW("LOW"),

    MEDIUM("MEDIUM"),

    HIGH("HIGH");

    private String value;

    BatteryLevel(String value) {
        this.value = value;
    }

    /**
     * "VERY LOW" gives VERY_LOW, but "VERY_LOW", lower case or null gives null.
     */
    public static BatteryLevel fromValue(String text) {
        for (BatteryLevel b : BatteryLevel.values()) {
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

    public static class Adapter extends TypeAdapter<BatteryLevel> {
        @Override
        public void write(final JsonWriter jsonWriter, final BatteryLevel enumeration) throws IOException {
            jsonWriter.value(enumeration.getValue());
        }

        @Override
        public BatteryLevel read(final JsonReader jsonReader) throws IOException {
            String value = jsonReader.nextString();
            // Unknown text yields a null field rather than an error.
            return BatteryLevel.fromValue(String.valueOf(value));
        }
    }
}
