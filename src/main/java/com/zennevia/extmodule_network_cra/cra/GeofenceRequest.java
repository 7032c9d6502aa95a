/*
 * Collects the values a caller sets to build a geofence in outgoing JSON: an active flag, a
 * description, a centre point and a radius. It has setters only and no id field. Each setter
 * stores the given reference and returns nothing, so values are set one call at a time. equals,
 * hashCode and toString cover all five fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class GeofenceRequest implements Serializable {

  @SerializedName("active")
  private Boolean active = null;

  @SerializedName("description")
  private String description = null;

  /**
   * The coordinates are BigDecimal, so new BigDecimal("45.10") keeps both digits after the point
   * when serialized.
   */
  @SerializedName("latitude")
  private BigDecimal latitude = null;

  @SerializedName("longitude")
  private BigDecimal longitude = null;

  @SerializedName("radius")
  private BigDecimal radius = null;
  /**
   * Shifts each line of a value's text by four spaces under its label; null prints as "null".
   */
  private String indent(Object o) { return o == null ? "null" : o.toString().replace("\n", "\n    "); }

  public void setActive(Boolean active) {
    this.active = active;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setLatitude(BigDecimal latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(BigDecimal longitude) {
    this.longitude = longitude;
  }

  public void setRadius(BigDecimal radius) {
    this.radius = radius;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    GeofenceRequest geofenceRequest = (GeofenceRequest) o;
    // BigDecimal.equals is scale-sensitive: a request built with radius new BigDecimal("100") and
    // one with new BigDecimal("100.0") are unequal, and usually hash differently too.
    return Objects.equals(this.active, geofenceRequest.active) &&
        Objects.equals(this.description, geofenceRequest.description) &&
        Objects.equals(this.latitude, geofenceRequest.latitude) &&
        Objects.equals(this.longitude, geofenceRequest.longitude) &&
        Objects.equals(this.radius, geofenceRequest.radius);
  }

  @Override
  public int hashCode() {
    return Objects.hash(active, description, latitude, longitude, radius);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GeofenceRequest {\n");
    sb.append("    active: ").append(indent(active)).append("\n");
    sb.append("    description: ").append(indent(description)).append("\n");
    sb.append("    latitude: ").append(indent(latitude)).append("\n");
    sb.append("    longitude: ").append(indent(longitude)).append("\n");
    sb.append("    radius: ").append(indent(radius)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
