/*
 * Maps the four command states to the exact strings used in JSON and back. The @JsonAdapter
 * annotation ties the nested Adapter to the enum, so every field of this type is written and read
 * as that plain string.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(CommandStatus.Adapter.class)
public enum CommandStatus {
  PENDING("PENDING"),
  
  EXECUTING("EXECUTING"),
  
  SUCCESSFUL("SUCCESSFUL"),
  
  FAILED("FAILED");

  private String value;

  CommandStatus(String value) {
    this.value = value;
  }
  /**
   * Scans the constants and matches text exactly, case-sensitive; input such as "executing", or
   * null, matches nothing and returns null instead of throwing.
   */
  public static CommandStatus fromValue(String text) {
    for (CommandStatus b : CommandStatus.values()) {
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

  public static class Adapter extends TypeAdapter<CommandStatus> {
    @Override
    public void write(final JsonWriter jsonWriter, final CommandStatus enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public CommandStatus read(final JsonReader jsonReader) throws IOException {
      // nextString also returns a numeric token as text, which then matches no constant and
      // decodes to null.
      String value = String.valueOf(jsonReader.nextString());
      return CommandStatus.fromValue(value);
    }
  }
}
