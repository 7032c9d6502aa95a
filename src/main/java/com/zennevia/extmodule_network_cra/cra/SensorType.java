/*
 * Maps each sensor kind to the spaced, upper-case label used in JSON, and back again. Gson finds
 * the nested Adapter through the class annotation, so a field of this type is written as its label
 * (PIR_SENSOR becomes "PIR SENSOR") and read back through fromValue.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(SensorType.Adapter.class)
public enum  SensorType {
    WATER_SENSOR("WATER SENSOR"),MAGNETIC_SENSOR("MAGNETIC SENSOR"),GAS_SENSOR("GAS SENSOR"),SMOKE_SENSOR("SMOKE SENSOR"),PIR_SENSOR("PIR SENSOR"),POWER_CONSUMPTION_SENSOR("POWER CONSUMPTION SENSOR"),CAMERA("CAMERA")
    ;

    private String value;
    SensorType(String value) {
        this.value = value;
    }
    /**
     * Scans the seven constants in declaration order and compares labels exactly and
     * case-sensitively, so "pir sensor" or "PIR_SENSOR" matches nothing and the result is null
     * instead of an exception.
     */
    public static SensorType fromValue(String text){
        for (SensorType b: SensorType.values())
            if (String.valueOf(b.value).equals(text))
                return b;
        return null;
    }
    public String getValue() {
        return value;
    }
    @Override
    public String toString () {
        return String.valueOf(value);
    }
    public static class Adapter extends TypeAdapter<SensorType>{
        @Override
        public void write(JsonWriter jsonWriter, SensorType enumSalute) throws IOException {
            jsonWriter.value(enumSalute.getValue());
        }
        @Override
        public SensorType read(JsonReader jsonReader) throws IOException {
            String value = String.valueOf(jsonReader.nextString());
            return SensorType.fromValue(value);
        }
    }
}
