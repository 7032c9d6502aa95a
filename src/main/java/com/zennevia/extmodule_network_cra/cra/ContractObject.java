/*
 * Carries a contract record read from JSON, including a nested TypeEnum that Gson reads and writes
 * as a plain string through its own adapter. Other code can read all five fields through getters.
 * It can set only contractId, through a chaining setter, and description. type, customerName and
 * customerSurname get their values only by reflection, such as Gson's.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

public class ContractObject implements Serializable {

  @SerializedName("contractId")
  private String contractId = null;

  @SerializedName("description")
  private String description = null;

  @JsonAdapter(TypeEnum.Adapter.class)
  public enum TypeEnum {
    PREMIUM("PREMIUM"),
    
    NORMAL("NORMAL");

    private String value;

    TypeEnum(String value) {
      this.value = value;
    }
    /**
     * Exact, case-sensitive match; "premium" or an unlisted value returns null, which leaves type
     * null after parsing instead of failing.
     */
    public static TypeEnum fromValue(String text) {
      for (TypeEnum b : TypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static class Adapter extends TypeAdapter<TypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final TypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TypeEnum read(final JsonReader jsonReader) throws IOException {
        // A numeric token also arrives as text from nextString; it matches no constant and decodes
        // to null.
        String value = String.valueOf(jsonReader.nextString());
        return TypeEnum.fromValue(value);
      }
    }
  }

  @SerializedName("type")
  private TypeEnum type = null;
    @SerializedName("customerName")
    private String customerName = null;

    @SerializedName("customerSurname")
    private String customerSurname = null;

  private String indent(Object o) { return o == null ? "null" : o.toString().replace("\n", "\n    "); }

  /**
   * Returns this so the call can be chained on construction, as in new
   * ContractObject().setContractId(id). setDescription returns void and cannot be chained the same
   * way.
   */
  public ContractObject setContractId(String contractId) {
    this.contractId = contractId;
    return this;
  }
  public String getContractId() {
    return contractId;
  }

  public String getDescription() {
    return description;
  }

  public TypeEnum getType() {
    return type;
  }

  
  public void setDescription(String description) {
    this.description = description;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    ContractObject contractObject = (ContractObject) o;
    // Includes customerName and customerSurname. Two contracts whose toString output is identical
    // can therefore still be unequal when only those names differ.
    return Objects.equals(this.contractId, contractObject.contractId) &&
        Objects.equals(this.description, contractObject.description) &&
        Objects.equals(this.type, contractObject.type) &&
        Objects.equals(this.customerName, contractObject.customerName) &&
        Objects.equals(this.customerSurname, contractObject.customerSurname);
  }

  @Override
  public int hashCode() {
    return Objects.hash(contractId, description, type, customerName, customerSurname);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Prints only contractId, description and type; the two customer name fields do not appear in
    // this output.
    sb.append("class ContractObject {\n");
    sb.append("    contractId: ").append(indent(contractId)).append("\n");
    sb.append("    description: ").append(indent(description)).append("\n");
    sb.append("    type: ").append(indent(type)).append("\n");
    sb.append("}");
    return sb.toString();
  }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerSurname() {
        return customerSurname;
    }
}
