/*
 * Models a flow reply parsed from JSON: a save flag, a start key, a use-case id and value, and
 * four lists of nested items. The class has no accessors. Its state is reached through reflection,
 * such as Gson's, and through its own equals, hashCode and toString, each of which covers the same
 * eight fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class FlowResponse implements Serializable {

  @SerializedName("bSave")
  private Boolean save = null;

  @SerializedName("keyStart")
  private Integer keyStart = null;

  @SerializedName("usecaseId")
  private String usecaseId = null;

  @SerializedName("usecaseValue")
  private String usecaseValue = null;

  @SerializedName("actions")
  private List<Action> actions = null;

  @SerializedName("questions")
  private List<Questionw> questions = null;

  @SerializedName("usecases")
  private List<FlowResponseUsecases> usecases = null;

  @SerializedName("links")
  private List<FlowResponseLinks> links = null;
  private String indent(Object o) { return o == null ? "null" : o.toString().replace("\n", "\n    "); }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    FlowResponse flowResponse = (FlowResponse) o;
    // The lists compare element by element in order, so the same actions in a different order make
    // two responses unequal.
    return Objects.equals(this.save, flowResponse.save) &&
        Objects.equals(this.keyStart, flowResponse.keyStart) &&
        Objects.equals(this.usecaseId, flowResponse.usecaseId) &&
        Objects.equals(this.usecaseValue, flowResponse.usecaseValue) &&
        Objects.equals(this.actions, flowResponse.actions) &&
        Objects.equals(this.questions, flowResponse.questions) &&
        Objects.equals(this.usecases, flowResponse.usecases) &&
        Objects.equals(this.links, flowResponse.links);
  }

  @Override
  public int hashCode() {
    return Objects.hash(save, keyStart, usecaseId, usecaseValue, actions, questions, usecases, links);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FlowResponse {\n");
    // Labels the value with the JSON key bSave rather than the field name save.
    sb.append("    bSave: ").append(indent(save)).append("\n");
    sb.append("    keyStart: ").append(indent(keyStart)).append("\n");
    sb.append("    usecaseId: ").append(indent(usecaseId)).append("\n");
    sb.append("    usecaseValue: ").append(indent(usecaseValue)).append("\n");
    sb.append("    actions: ").append(indent(actions)).append("\n");
    sb.append("    questions: ").append(indent(questions)).append("\n");
    sb.append("    usecases: ").append(indent(usecases)).append("\n");
    sb.append("    links: ").append(indent(links)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
