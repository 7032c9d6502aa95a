/*
 * Holds one encryption-type value and maps it to and from JSON with Gson. The field is bound to
 * the key "encryptionType", and the nested enum's adapter reads and writes the enum by its stored
 * string. equals and hashCode depend only on that field, and toString prints it inside an indented
 * text block.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

public class WifiConfigGetSecurity implements Serializable {
    @SerializedName("encryptionType")
    private EncryptionTypeEnum encryptionType = null;

    @JsonAdapter(EncryptionTypeEnum.Adapter.class)
    public enum EncryptionTypeEnum {
        WEP("WEP"),
        WPA("WPA"),
        WPA2("WPA2");

        private String value;

        private EncryptionTypeEnum(String value) {
            this.value = value;
        }

        /**
         * Matches on the stored string, which here is the same as the constant name; the match is
         * exact and case-sensitive, so "wpa" finds nothing.
         */
        public static EncryptionTypeEnum fromValue(String text) {
            for (EncryptionTypeEnum encryptionType : values()) {
                if (String.valueOf(encryptionType.value).equals(text)) {
                    return encryptionType;
                }
            }
            // Unknown text gives null rather than an exception, so an unrecognised JSON value
            // becomes a null field.
            return null;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }

        public static class Adapter extends TypeAdapter<EncryptionTypeEnum> {
            @Override
            public EncryptionTypeEnum read(JsonReader reader) throws IOException {
                return EncryptionTypeEnum.fromValue(String.valueOf(reader.nextString()));
            }

            @Override
            public void write(JsonWriter writer, EncryptionTypeEnum encryptionType) throws IOException {
                writer.value(encryptionType.getValue());
            }
        }
    }

    /**
     * Used by toString: null prints as "null", and each newline gets four extra spaces so that a
     * multi-line value stays indented under its label.
     */
    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so a subclass instance never equals a base instance even when
        // both hold the same encryption type.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return Objects.equals(this.encryptionType, ((WifiConfigGetSecurity) obj).encryptionType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.encryptionType);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class WifiConfigGetSecurity {\n");
        sb.append("    encryptionType: ");
        sb.append(toIndentedString(this.encryptionType));
        sb.append("\n");
        sb.append("}");
        return sb.toString();
    }
}
