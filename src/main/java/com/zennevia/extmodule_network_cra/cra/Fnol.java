/*
 * Holds one record read from JSON: its IdFnol, date, scope, attachment number, policy number and
 * headings, and a use-case value. It has no accessors, so values are set and read only through
 * reflection, such as Gson's, and through equals, hashCode and toString, which all cover the same
 * eight fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Fnol implements Serializable {

  /**
   * Gson matches keys case-sensitively, so the capitalised "IdFnol" has to be named here; a JSON
   * key spelled "idFnol" would leave this field null.
   */
  @SerializedName("IdFnol")
  private String idFnol = null;

  @SerializedName("date")
  private String date = null;

  @SerializedName("scope")
  private String scope = null;

  /**
   * The capitalised key "AttachmentNumber" also needs naming here. The value is read as an
   * Integer, so a JSON number with a fractional part cannot be read into it.
   */
  @SerializedName("AttachmentNumber")
  private Integer attachmentNumber = null;

  /**
   * As an Integer this holds at most 2147483647; a larger policy number in the JSON cannot be read
   * into this field.
   */
  @SerializedName("policyNumber")
  private Integer policyNumber = null;

  @SerializedName("policyHeading")
  private String policyHeading = null;

  @SerializedName("policySubheading")
  private String policySubheading = null;

  @SerializedName("usecaseValue")
  private String usecaseValue = null;
  private String indent(Object o) { return o == null ? "null" : o.toString().replace("\n", "\n    "); }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    Fnol fnol = (Fnol) o;
    return Objects.equals(this.idFnol, fnol.idFnol) &&
        Objects.equals(this.date, fnol.date) &&
        Objects.equals(this.scope, fnol.scope) &&
        Objects.equals(this.attachmentNumber, fnol.attachmentNumber) &&
        Objects.equals(this.policyNumber, fnol.policyNumber) &&
        Objects.equals(this.policyHeading, fnol.policyHeading) &&
        Objects.equals(this.policySubheading, fnol.policySubheading) &&
        Objects.equals(this.usecaseValue, fnol.usecaseValue);
  }

  @Override
  public int hashCode() {
    return Objects.hash(idFnol, date, scope, attachmentNumber, policyNumber, policyHeading, policySubheading, usecaseValue);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Fnol {\n");
    // The toString labels use the Java field names, such as idFnol and attachmentNumber, rather
    // than the JSON keys.
    sb.append("    idFnol: ").append(indent(idFnol)).append("\n");
    sb.append("    date: ").append(indent(date)).append("\n");
    sb.append("    scope: ").append(indent(scope)).append("\n");
    sb.append("    attachmentNumber: ").append(indent(attachmentNumber)).append("\n");
    sb.append("    policyNumber: ").append(indent(policyNumber)).append("\n");
    sb.append("    policyHeading: ").append(indent(policyHeading)).append("\n");
    sb.append("    policySubheading: ").append(indent(policySubheading)).append("\n");
    sb.append("    usecaseValue: ").append(indent(usecaseValue)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
