/*
 * Maps the two connection states to their JSON strings and back. The @JsonAdapter annotation ties
 * the nested Adapter to the enum, so Gson always writes and reads this type as that plain string.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(CommunicationStatus.Adapter.class)
public enum CommunicationStatus {
  ONLINE("ONLINE"),
  
  OFFLINE("OFFLINE");

  private String value;

  CommunicationStatus(String value) {
    this.value = value;
  }
  /**
   * Exact, case-sensitive match: "online" or any other unlisted text returns null rather than
   * raising an error.
   */
  public static CommunicationStatus fromValue(String text) {
    for (CommunicationStatus b : CommunicationStatus.values()) {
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

  public static class Adapter extends TypeAdapter<CommunicationStatus> {
    @Override
    public void write(final JsonWriter jsonWriter, final CommunicationStatus enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public CommunicationStatus read(final JsonReader jsonReader) throws IOException {
      // A number token also comes back as text from nextString, matches neither constant and
      // yields null.
      String value = String.valueOf(jsonReader.nextString());
      return CommunicationStatus.fromValue(value);
    }
  }
}
