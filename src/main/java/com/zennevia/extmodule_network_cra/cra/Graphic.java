/*
 * Holds one graphic entry read from JSON, whose keys carry e and s prefixes that the field names
 * drop. It has no accessors, so values are reached through reflection, such as Gson's, and through
 * equals, hashCode and toString, which all cover the same nine fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class Graphic implements Serializable {

  /**
   * "eTemplate" is read as an Integer, not as an enum, and no mapping from the number is defined
   * here.
   */
  @SerializedName("eTemplate")
  private Integer template = null;

  @SerializedName("sFundName")
  private String fundName = null;

  @SerializedName("sValueAt")
  private String valueAt = null;

  @SerializedName("sNumQuotation")
  private String numQuotation = null;

  /**
   * "sPercent" is the only prefixed value typed as BigDecimal, so its JSON value must be a number
   * or numeric text. The other s-keys stay raw strings.
   */
  @SerializedName("sPercent")
  private BigDecimal percent = null;

  @SerializedName("sValueQuotation")
  private String valueQuotation = null;

  @SerializedName("sValueEquivalent")
  private String valueEquivalent = null;

  @SerializedName("sTextRivalutation")
  private String textRivalutation = null;

  @SerializedName("sInformation")
  private String information = null;
  /**
   * Indents continuation lines of a value's text by four spaces; null prints as "null".
   */
  private String indent(Object o) { return o == null ? "null" : o.toString().replace("\n", "\n    "); }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    Graphic graphic = (Graphic) o;
    // percent is compared with BigDecimal.equals, so values of 5.0 and 5.00 make two graphics
    // unequal.
    return Objects.equals(this.template, graphic.template) &&
        Objects.equals(this.fundName, graphic.fundName) &&
        Objects.equals(this.valueAt, graphic.valueAt) &&
        Objects.equals(this.numQuotation, graphic.numQuotation) &&
        Objects.equals(this.percent, graphic.percent) &&
        Objects.equals(this.valueQuotation, graphic.valueQuotation) &&
        Objects.equals(this.valueEquivalent, graphic.valueEquivalent) &&
        Objects.equals(this.textRivalutation, graphic.textRivalutation) &&
        Objects.equals(this.information, graphic.information);
  }

  @Override
  public int hashCode() {
    return Objects.hash(template, fundName, valueAt, numQuotation, percent, valueQuotation, valueEquivalent, textRivalutation, information);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Graphic {\n");
    // The toString labels use the JSON keys, such as eTemplate and sFundName, rather than the
    // field names.
    sb.append("    eTemplate: ").append(indent(template)).append("\n");
    sb.append("    sFundName: ").append(indent(fundName)).append("\n");
    sb.append("    sValueAt: ").append(indent(valueAt)).append("\n");
    sb.append("    sNumQuotation: ").append(indent(numQuotation)).append("\n");
    sb.append("    sPercent: ").append(indent(percent)).append("\n");
    sb.append("    sValueQuotation: ").append(indent(valueQuotation)).append("\n");
    sb.append("    sValueEquivalent: ").append(indent(valueEquivalent)).append("\n");
    sb.append("    sTextRivalutation: ").append(indent(textRivalutation)).append("\n");
    sb.append("    sInformation: ").append(indent(information)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
