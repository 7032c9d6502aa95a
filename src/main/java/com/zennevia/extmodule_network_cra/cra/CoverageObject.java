/*
 * Holds one coverage entry from JSON, including a nested list of sub-coverage items. Other code
 * reads only coverId and state through getters. description, name and the item list appear only in
 * equals, hashCode and toString, which cover all five fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class CoverageObject implements Serializable {

  @SerializedName("coverId")
  private String coverId = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("state")
  private String state = null;

  @SerializedName("subCoverageItems")
  private List<SubCoverageObject> subCoverageItems = null;
  /**
   * Indents each line of a nested value's text by four spaces, so the multi-line toString of each
   * sub-coverage item nests under its label.
   */
  private String indent(Object o) { return o == null ? "null" : o.toString().replace("\n", "\n    "); }

  public String getCoverId() {
    return coverId;
  }

  public String getState() {
    return state;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    CoverageObject coverageObject = (CoverageObject) o;
    // subCoverageItems is compared with List.equals, which needs the same items in the same order.
    // A null list and an empty list are not equal.
    return Objects.equals(this.coverId, coverageObject.coverId) &&
        Objects.equals(this.description, coverageObject.description) &&
        Objects.equals(this.name, coverageObject.name) &&
        Objects.equals(this.state, coverageObject.state) &&
        Objects.equals(this.subCoverageItems, coverageObject.subCoverageItems);
  }

  @Override
  public int hashCode() {
    return Objects.hash(coverId, description, name, state, subCoverageItems);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CoverageObject {\n");
    sb.append("    coverId: ").append(indent(coverId)).append("\n");
    sb.append("    description: ").append(indent(description)).append("\n");
    sb.append("    name: ").append(indent(name)).append("\n");
    sb.append("    state: ").append(indent(state)).append("\n");
    sb.append("    subCoverageItems: ").append(indent(subCoverageItems)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
