/*
 * Holds one history entry read from JSON: a status, creation and last-modification dates, an
 * expenditure id and date, and a benefit id and name, all as strings. Getters expose only status,
 * creationDate and benefitName. The other four fields are reached only through reflection, such as
 * Gson's, and through equals, hashCode and toString, which cover all seven fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class HistoryEventList implements Serializable {

  /**
   * status is free text, not an enum, so any value the JSON sends is kept as is and callers must
   * compare strings.
   */
  @SerializedName("status")
  private String status = null;

  /**
   * The dates stay unparsed text in whatever format the JSON supplies; no date type checks them.
   */
  @SerializedName("creationDate")
  private String creationDate = null;

  @SerializedName("lastModificationDate")
  private String lastModificationDate = null;

  @SerializedName("expenditureId")
  private String expenditureId = null;

  @SerializedName("expenditureCreationDate")
  private String expenditureCreationDate = null;

  @SerializedName("benefitId")
  private String benefitId = null;

  @SerializedName("benefitName")
  private String benefitName = null;
  /**
   * Adds four spaces after each line break in a value's text; null prints as "null".
   */
  private String indent(Object o) { return o == null ? "null" : o.toString().replace("\n", "\n    "); }

  public String getBenefitName() {
    return benefitName;
  }

  public String getCreationDate() {
    return creationDate;
  }

  public String getStatus() {
    return status;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    HistoryEventList historyEventList = (HistoryEventList) o;
    // All seven fields take part in equality, including the four without getters, so two entries
    // that look alike through the getters can still be unequal.
    return Objects.equals(this.status, historyEventList.status) &&
        Objects.equals(this.creationDate, historyEventList.creationDate) &&
        Objects.equals(this.lastModificationDate, historyEventList.lastModificationDate) &&
        Objects.equals(this.expenditureId, historyEventList.expenditureId) &&
        Objects.equals(this.expenditureCreationDate, historyEventList.expenditureCreationDate) &&
        Objects.equals(this.benefitId, historyEventList.benefitId) &&
        Objects.equals(this.benefitName, historyEventList.benefitName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(status, creationDate, lastModificationDate, expenditureId, expenditureCreationDate, benefitId, benefitName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HistoryEventList {\n");
    sb.append("    status: ").append(indent(status)).append("\n");
    sb.append("    creationDate: ").append(indent(creationDate)).append("\n");
    sb.append("    lastModificationDate: ").append(indent(lastModificationDate)).append("\n");
    sb.append("    expenditureId: ").append(indent(expenditureId)).append("\n");
    sb.append("    expenditureCreationDate: ").append(indent(expenditureCreationDate)).append("\n");
    sb.append("    benefitId: ").append(indent(benefitId)).append("\n");
    sb.append("    benefitName: ").append(indent(benefitName)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
