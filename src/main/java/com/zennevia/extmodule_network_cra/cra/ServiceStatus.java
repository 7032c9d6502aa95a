/*
 * Maps the two service states to the text used in JSON. Gson finds the nested Adapter through the
 * class annotation, so writing emits the label and reading goes through fromValue. Here each label
 * equals its constant's name.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(ServiceStatus.Adapter.class)
public enum  ServiceStatus {
    ENABLED("ENABLED"),DISABLED("DISABLED");
    private String value;
    ServiceStatus(String value) {
        this.value = value;
    }
    /**
     * Exact, case-sensitive match, so "enabled" or any other text returns null and is not
     * rejected.
     */
    public static ServiceStatus fromValue(String text){
        for (ServiceStatus b: ServiceStatus.values())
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
    public static class Adapter extends TypeAdapter<ServiceStatus>{
        @Override
        public void write(JsonWriter jsonWriter, ServiceStatus enumSalute) throws IOException {
            jsonWriter.value(enumSalute.getValue());
        }
        @Override
        public ServiceStatus read(JsonReader jsonReader) throws IOException {
            String value = String.valueOf(jsonReader.nextString());
            return ServiceStatus.fromValue(value);
        }
    }
}
