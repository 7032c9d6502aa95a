/*
 * Holds a claim record shaped like ClaimDetail, except that "incident" is read into an Integer
 * rather than a String, so the JSON must supply a number there. Gson fills the private fields by
 * reflection. equals, hashCode and toString all cover the same five fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ClaimDetailClaimDetail implements Serializable {

  @SerializedName("incident")
  private Integer incident = null;

  @SerializedName("policyNumber")
  private Integer policyNumber = null;

  @SerializedName("companyCode")
  private Integer companyCode = null;

  @SerializedName("agencyCode")
  private Integer agencyCode = null;

  @SerializedName("steps")
  private List<ClaimDetailClaimDetailSteps> steps = null;
  /**
   * Indents each line of a nested value's text by four spaces, so the multi-line toString of each
   * step nests under "steps:"; null prints as "null".
   */
  private String indent(Object o) { return o == null ? "null" : o.toString().replace("\n", "\n    "); }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    // The getClass check keeps subclass instances from ever comparing equal to this class.
    if (o == null || getClass() != o.getClass())
      return false;
    ClaimDetailClaimDetail savedClaim = (ClaimDetailClaimDetail) o;
    // steps is compared with List.equals, element by element and in order, so the same steps
    // listed in a different order make two claims unequal.
    return Objects.equals(this.incident, savedClaim.incident) &&
        Objects.equals(this.policyNumber, savedClaim.policyNumber) &&
        Objects.equals(this.companyCode, savedClaim.companyCode) &&
        Objects.equals(this.agencyCode, savedClaim.agencyCode) &&
        Objects.equals(this.steps, savedClaim.steps);
  }

  @Override
  public int hashCode() {
    return Objects.hash(incident, policyNumber, companyCode, agencyCode, steps);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ClaimDetailClaimDetail {\n");
    sb.append("    incident: ").append(indent(incident)).append("\n");
    sb.append("    policyNumber: ").append(indent(policyNumber)).append("\n");
    sb.append("    companyCode: ").append(indent(companyCode)).append("\n");
    sb.append("    agencyCode: ").append(indent(agencyCode)).append("\n");
    sb.append("    steps: ").append(indent(steps)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
