/*
 * Holds one claim record that Gson fills from JSON, matching each key named in @SerializedName.
 * The class offers value-based equality and a multi-line text dump. It has no accessors, so its
 * private fields are reached only through reflection, such as Gson's, and through its own equals,
 * hashCode and toString.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ClaimDetail implements Serializable {

  @SerializedName("incident")
  private String incident = null;

  @SerializedName("policyNumber")
  private Integer policyNumber = null;

  @SerializedName("companyCode")
  private Integer companyCode = null;

  @SerializedName("agencyCode")
  private Integer agencyCode = null;

  @SerializedName("steps")
  private List<ClaimDetailSteps> steps = null;
  /**
   * Adds four spaces after every line break in a nested value's text, so a multi-line child such
   * as the steps list stays indented under its label; a null value prints as the word "null".
   */
  private String indent(Object o) { return o == null ? "null" : o.toString().replace("\n", "\n    "); }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    // Comparing getClass rather than using instanceof means an instance of a subclass never equals
    // a ClaimDetail.
    if (o == null || getClass() != o.getClass())
      return false;
    ClaimDetail claimDetail = (ClaimDetail) o;
    return Objects.equals(this.incident, claimDetail.incident) &&
        Objects.equals(this.policyNumber, claimDetail.policyNumber) &&
        Objects.equals(this.companyCode, claimDetail.companyCode) &&
        Objects.equals(this.agencyCode, claimDetail.agencyCode) &&
        Objects.equals(this.steps, claimDetail.steps);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal objects always produce equal hash
    // codes.
    return Objects.hash(incident, policyNumber, companyCode, agencyCode, steps);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ClaimDetail {\n");
    sb.append("    incident: ").append(indent(incident)).append("\n");
    sb.append("    policyNumber: ").append(indent(policyNumber)).append("\n");
    sb.append("    companyCode: ").append(indent(companyCode)).append("\n");
    sb.append("    agencyCode: ").append(indent(agencyCode)).append("\n");
    sb.append("    steps: ").append(indent(steps)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
