/*
 * Holds one reported location as Gson maps it. It has a date string, GPS and GSM status strings,
 * latitude and longitude as BigDecimal, and an id. The class has getters and no setters, and
 * equals, hashCode and toString all cover the same six fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * Position
 */

public class Position implements Serializable {
  /**
   * date is the raw text from JSON; nothing here parses it or checks its format.
   */
  @SerializedName("date")
  private String date = null;

  @SerializedName("gpsStatus")
  private String gpsStatus = null;

  @SerializedName("gsmStatus")
  private String gsmStatus = null;

  /**
   * Coordinates are BigDecimal, so they keep the digits the JSON sent. Equality is
   * scale-sensitive, which makes 45.1 and 45.10 two different positions.
   */
  @SerializedName("latitude")
  private BigDecimal latitude = null;

  @SerializedName("longitude")
  private BigDecimal longitude = null;

  @SerializedName("positionId")
  private String positionId = null;

  private String indentValue(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  public String getDate() {
    return date;
  }

  public String getGpsStatus() {
    return gpsStatus;
  }

  public String getGsmStatus() {
    return gsmStatus;
  }

  public BigDecimal getLatitude() {
    return latitude;
  }

  public BigDecimal getLongitude() {
    return longitude;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Exact class match first, then each field through Objects.equals, with two nulls counting as
    // equal.
    Position position = (Position) o;
    return Objects.equals(date, position.date)
        && Objects.equals(gpsStatus, position.gpsStatus)
        && Objects.equals(gsmStatus, position.gsmStatus)
        && Objects.equals(latitude, position.latitude)
        && Objects.equals(longitude, position.longitude)
        && Objects.equals(positionId, position.positionId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(date, gpsStatus, gsmStatus, latitude, longitude, positionId);
  }

  @Override
  public String toString() {
    return "class Position {\n"
        + "    date: "
        + indentValue(date)
        + "\n"
        + "    gpsStatus: "
        + indentValue(gpsStatus)
        + "\n"
        + "    gsmStatus: "
        + indentValue(gsmStatus)
        + "\n"
        + "    latitude: "
        + indentValue(latitude)
        + "\n"
        + "    longitude: "
        + indentValue(longitude)
        + "\n"
        + "    positionId: "
        + indentValue(positionId)
        + "\n"
        + "}";
  }
}
