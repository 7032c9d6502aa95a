/*
 * Represents one event entry read from JSON, with all five values kept as strings. Getters expose
 * every field for reading. There are no setters, so values are set only through reflection, such
 * as Gson's.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class EventsListInner implements Serializable {

  @SerializedName("eventType")
  private String eventType = null;

  /**
   * The date is kept as raw text with no parsing. Its format is whatever the JSON sends, and any
   * ordering on it is a plain string comparison.
   */
  @SerializedName("date")
  private String date = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("subtitle")
  private String subtitle = null;

  @SerializedName("extra")
  private String extra = null;
  /**
   * Null fields print as "null". Line breaks inside a value, for example in extra, get four extra
   * spaces so the dump stays aligned.
   */
  private String indent(Object o) { return o == null ? "null" : o.toString().replace("\n", "\n    "); }

  public String getDate() {
    return date;
  }

  public String getEventType() {
    return eventType;
  }

  public String getExtra() {
    return extra;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    // Uses getClass rather than instanceof, so a subclass instance is never equal to an
    // EventsListInner.
    if (o == null || getClass() != o.getClass())
      return false;
    EventsListInner eventsListInner = (EventsListInner) o;
    return Objects.equals(this.eventType, eventsListInner.eventType) &&
        Objects.equals(this.date, eventsListInner.date) &&
        Objects.equals(this.title, eventsListInner.title) &&
        Objects.equals(this.subtitle, eventsListInner.subtitle) &&
        Objects.equals(this.extra, eventsListInner.extra);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, keeping the two consistent.
    return Objects.hash(eventType, date, title, subtitle, extra);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EventsListInner {\n");
    sb.append("    eventType: ").append(indent(eventType)).append("\n");
    sb.append("    date: ").append(indent(date)).append("\n");
    sb.append("    title: ").append(indent(title)).append("\n");
    sb.append("    subtitle: ").append(indent(subtitle)).append("\n");
    sb.append("    extra: ").append(indent(extra)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
