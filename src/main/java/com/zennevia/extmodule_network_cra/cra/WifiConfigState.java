/*
 * Lists four configuration states, each holding a string equal to its constant name. Gson reads
 * and writes them as that string through the nested adapter.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(WifiConfigState.Adapter.class)
public enum WifiConfigState {
    CONFIGURED("CONFIGURED"),
    IN_CONFIGURATION("IN_CONFIGURATION"),
    ERROR("ERROR"),
    NOT_CONFIGURED("NOT_CONFIGURED");

    private String value;

    public static class Adapter extends TypeAdapter<WifiConfigState> {
        @Override
        public WifiConfigState read(JsonReader reader) throws IOException {
            // Reads the token as text and resolves it with fromValue, so a state that is not
            // recognised becomes null.
            return WifiConfigState.fromValue(String.valueOf(reader.nextString()));
        }

        @Override
        public void write(JsonWriter writer, WifiConfigState state) throws IOException {
            // Writes the stored string, not the ordinal.
            writer.value(state.getValue());
        }
    }

    private WifiConfigState(String str) {
        this.value = str;
    }

    /**
     * Uses an exact, case-sensitive match; unlike Enum.valueOf, a miss returns null instead of
     * throwing.
     */
    public static WifiConfigState fromValue(String text) {
        for (WifiConfigState configState : values()) {
            if (String.valueOf(configState.value).equals(text)) {
                return configState;
            }
        }
        return null;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
