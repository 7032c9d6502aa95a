/*
 * Represents a geofence read from JSON: an id, an active flag, a description, and a centre point
 * plus radius held as BigDecimal. Getters expose all six fields and there are no setters, so
 * reading code sees the values exactly as parsed.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class GeofenceGeofenceChild implements Serializable {

  @SerializedName("active")
  private Boolean active = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("id")
  private String id = null;

  /**
   * BigDecimal keeps the exact digits of the JSON number instead of rounding them to a double.
   */
  @SerializedName("latitude")
  private BigDecimal latitude = null;

  @SerializedName("longitude")
  private BigDecimal longitude = null;

  @SerializedName("radius")
  private BigDecimal radius = null;
  /**
   * Adds four spaces after each line break in a value's text; null prints as "null".
   */
  private String indent(Object o) { return o == null ? "null" : o.toString().replace("\n", "\n    "); }

  public String getDescription() {
    return description;
  }

  public String getId() {
    return id;
  }

  public BigDecimal getLatitude() {
    return latitude;
  }

  public BigDecimal getLongitude() {
    return longitude;
  }

  public BigDecimal getRadius() {
    return radius;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    GeofenceGeofenceChild geofenceGeofenceChild = (GeofenceGeofenceChild) o;
    // BigDecimal.equals compares scale as well as value. A latitude of 45.0 and one of 45.00
    // differ, so two geofences at the same point can be unequal; hashCode follows the same rule.
    return Objects.equals(this.active, geofenceGeofenceChild.active) &&
        Objects.equals(this.description, geofenceGeofenceChild.description) &&
        Objects.equals(this.id, geofenceGeofenceChild.id) &&
        Objects.equals(this.latitude, geofenceGeofenceChild.latitude) &&
        Objects.equals(this.longitude, geofenceGeofenceChild.longitude) &&
        Objects.equals(this.radius, geofenceGeofenceChild.radius);
  }

  /**
   * Returns a Boolean that is null when the JSON omits "active", so callers must check for null
   * before unboxing it.
   */
  public Boolean getActive() {
    return active;
  }

  @Override
  public int hashCode() {
    return Objects.hash(active, description, id, latitude, longitude, radius);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GeofenceGeofenceChild {\n");
    sb.append("    active: ").append(indent(active)).append("\n");
    sb.append("    description: ").append(indent(description)).append("\n");
    sb.append("    id: ").append(indent(id)).append("\n");
    sb.append("    latitude: ").append(indent(latitude)).append("\n");
    sb.append("    longitude: ").append(indent(longitude)).append("\n");
    sb.append("    radius: ").append(indent(radius)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
