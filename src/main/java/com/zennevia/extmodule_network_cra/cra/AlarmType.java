/*
 * Lists the alarm and warning kinds. Each constant is tied to the text used in JSON, with spaces
 * where the constant name has underscores. Gson converts through the nested Adapter named in the
 * annotation, writing getValue and reading through fromValue.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(AlarmType.Adapter.class)
public enum AlarmType {

    WATER_SENSOR_ALARM("WATER SENSOR ALARM"),

    BATTERY_LOW_LEVEL_ALARM("BATTERY LOW LEVEL ALARM"),

    MAGNETIC_SENSOR_ALARM("MAGNETIC SENSOR ALARM"),

    SMOKE_SENSOR_ALARM("SMOKE SENSOR ALARM"),

    GAS_SENSOR_ALARM("GAS SENSOR ALARM"),

    PIR_SENSOR_ALARM("PIR SENSOR ALARM"),

    SPIKE_SENSOR_ALARM("SPIKE SENSOR ALARM"),

    MOTION_DETECTION_ALARM("MOTION DETECTION ALARM"),

    POWER_CONSUMPTION_WARNING("POWER CONSUMPTION WARNING"),

    POWER_CONSUMPTION_CUT_OFF_ALARM("POWER CONSUMPTION CUT OFF ALARM"),

    GATEWAY_POWER_DOWN_ALARM("GATEWAY POWER DOWN ALARM"),

    SOS_HOME("SOS HOME");

    private String value;

    AlarmType(String value) {
        this.value = value;
    }

    /**
     * Linear, case-sensitive scan: "POWER CONSUMPTION CUT OFF ALARM" gives
     * POWER_CONSUMPTION_CUT_OFF_ALARM, while the underscore form or null gives null.
     */
    public static AlarmType fromValue(String text) {
        for (AlarmType b : AlarmType.values()) {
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

    public static class Adapter extends TypeAdapter<AlarmType> {
        @Override
        public void write(final JsonWriter jsonWriter, final AlarmType enumeration) throws IOException {
            jsonWriter.value(enumeration.getValue());
        }

        @Override
        public AlarmType read(final JsonReader jsonReader) throws IOException {
            // Unknown text leaves the field null instead of failing the parse.
            String value = jsonReader.nextString();
            return AlarmType.fromValue(String.valueOf(value));
        }
    }
}
