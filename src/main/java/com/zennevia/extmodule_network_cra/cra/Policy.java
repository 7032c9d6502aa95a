/*
 * Models a policy record as Gson maps it: a contract id, a state and a type taken from closed
 * lists of codes, and a list of module objects. Each of the two nested enums has its own
 * TypeAdapter, bound by @JsonAdapter. The adapter writes the code text and reads it back through
 * fromValue, which yields null for any code it does not know. equals, hashCode and toString all
 * use the same four fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Policy
 */

public class Policy implements Serializable {
  /** Allowed values of type */
  @JsonAdapter(TypeEnum.Adapter.class)
  public enum TypeEnum {
    PREMIUM("PREMIUM"),

    NORMAL("NORMAL");

    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    /**
     * Exact, case-sensitive text match over the constants. PREMIUM maps to PREMIUM, while premium
     * or any other text gives null.
     */
    public static TypeEnum fromValue(String value) {
      for (TypeEnum b : TypeEnum.values()) {
        if (String.valueOf(b.value).equals(value)) {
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
      public void write(final JsonWriter jsonWriter, final TypeEnum enumeration)
          throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TypeEnum read(final JsonReader jsonReader) throws IOException {
        String value = String.valueOf(jsonReader.nextString());
        return TypeEnum.fromValue(value);
      }
    }
  }

  @SerializedName("contractId")
  private String contractId = null;

  /** Allowed values of state */
  @JsonAdapter(StateEnum.Adapter.class)
  public enum StateEnum {
    ATTIVA("ATTIVA"),

    /**
     * The JSON code contains a space. The text NON ATTIVA reads as NON_ATTIVA, while the
     * constant's own Java name, NON_ATTIVA, matches nothing as input and reads as null.
     */
    NON_ATTIVA("NON ATTIVA"),

    IMPAGATO("IMPAGATO"),

    INSOLUTO("INSOLUTO");

    private String value;

    StateEnum(String value) {
      this.value = value;
    }

    /**
     * Compares against each constant's code, not its Java name, which is why a code containing a
     * space still resolves.
     */
    public static StateEnum fromValue(String value) {
      for (StateEnum b : StateEnum.values()) {
        if (String.valueOf(b.value).equals(value)) {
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

    public static class Adapter extends TypeAdapter<StateEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final StateEnum enumeration)
          throws IOException {
        // Writes the code, so NON_ATTIVA goes out as NON ATTIVA, and reading that text back
        // returns the same constant.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public StateEnum read(final JsonReader jsonReader) throws IOException {
        String value = String.valueOf(jsonReader.nextString());
        return StateEnum.fromValue(value);
      }
    }
  }

  @SerializedName("state")
  private StateEnum state = null;

  @SerializedName("type")
  private TypeEnum type = null;

  /**
   * Stays null when the key is absent, which is different from an empty list. getModules returns
   * this same list object, so changes made through it show up in this policy.
   */
  @SerializedName("modules")
  private List<ModuleObject> modules = null;

  private String indentValue(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  public List<ModuleObject> getModules() {
    return modules;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Policy policy = (Policy) o;
    // modules is compared with List.equals, which goes element by element in order. The same
    // modules in a different order make two policies unequal.
    return Objects.equals(contractId, policy.contractId)
        && Objects.equals(state, policy.state)
        && Objects.equals(modules, policy.modules)
        && Objects.equals(type, policy.type);
  }

  @Override
  public int hashCode() {
    return Objects.hash(contractId, state, modules, type);
  }

  @Override
  public String toString() {
    return "class Policy {\n"
        + "    contractId: "
        + indentValue(contractId)
        + "\n"
        + "    state: "
        + indentValue(state)
        + "\n"
        + "    modules: "
        + indentValue(modules)
        + "\n"
        + "    type: "
        + indentValue(type)
        + "\n"
        + "}";
  }
}
