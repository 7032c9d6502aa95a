/*
 * Wraps one check-frequency setting for Gson. The single field checkFreq holds one of three fixed
 * codes. The nested Adapter, attached to the enum by @JsonAdapter, converts those codes to and
 * from plain JSON strings. A code the enum does not know reads back as null instead of raising an
 * error.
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

/**
 * PetConfigurationPetPowersave
 */

public class PetConfigurationPetPowersave implements Serializable {
  /** Allowed values of checkFreq */
  @JsonAdapter(CheckFreqEnum.Adapter.class)
  public enum CheckFreqEnum {
    FREQUENTE("FREQUENTE"),

    NORMALE("NORMALE"),

    ECO("ECO");

    private String value;

    CheckFreqEnum(String value) {
      this.value = value;
    }

    /**
     * Scans the constants in declaration order and compares the exact text, case included.
     * FREQUENTE matches, but frequente or any unknown code returns null.
     */
    public static CheckFreqEnum fromValue(String value) {
      for (CheckFreqEnum b : CheckFreqEnum.values()) {
        if (String.valueOf(b.value).equals(value)) {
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

    public static class Adapter extends TypeAdapter<CheckFreqEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final CheckFreqEnum enumeration)
          throws IOException {
        // Writes the code string held by the constant, not the constant's Java name; for these
        // three constants the two are spelled the same.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public CheckFreqEnum read(final JsonReader jsonReader) throws IOException {
        // nextString also accepts a JSON number, so 1 arrives as the text 1, matches no code and
        // becomes null.
        String value = String.valueOf(jsonReader.nextString());
        return CheckFreqEnum.fromValue(value);
      }
    }
  }

  @SerializedName("checkFreq")
  private CheckFreqEnum checkFreq = null;

  private String indentValue(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  public CheckFreqEnum getCheckFreq() {
    return checkFreq;
  }

  public void setCheckFreq(CheckFreqEnum checkFreq) {
    this.checkFreq = checkFreq;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PetConfigurationPetPowersave powersave = (PetConfigurationPetPowersave) o;
    // Enum constants are singletons, so this is an identity check that also treats two nulls as
    // equal.
    return Objects.equals(checkFreq, powersave.checkFreq);
  }

  @Override
  public int hashCode() {
    return Objects.hash(checkFreq);
  }

  @Override
  public String toString() {
    return "class PetConfigurationPetPowersave {\n"
        + "    checkFreq: "
        + indentValue(checkFreq)
        + "\n"
        + "}";
  }
}
