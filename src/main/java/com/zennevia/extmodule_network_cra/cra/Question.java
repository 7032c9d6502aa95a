/*
 * Holds one question read from JSON by Gson: a key, an order index, a description and its list of
 * answers. The class has getters and no setters, and equals, hashCode and toString use the same
 * four fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Question
 */

public class Question implements Serializable {
  @SerializedName("key")
  private String key = null;

  /**
   * Kept as a string. Compared as text, 10 sorts before 9, so a numeric ordering needs the value
   * parsed first.
   */
  @SerializedName("orderIndex")
  private String orderIndex = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("answers")
  private List<Answer> answers = null;

  private String indentValue(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  public List<Answer> getAnswers() {
    return answers;
  }

  public String getDescription() {
    return description;
  }

  public String getOrderIndex() {
    return orderIndex;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Question question = (Question) o;
    // answers is compared with List.equals, element by element in order, so the same answers in
    // another order make two questions unequal.
    return Objects.equals(key, question.key)
        && Objects.equals(orderIndex, question.orderIndex)
        && Objects.equals(description, question.description)
        && Objects.equals(answers, question.answers);
  }

  @Override
  public int hashCode() {
    return Objects.hash(key, orderIndex, description, answers);
  }

  @Override
  public String toString() {
    return "class Question {\n"
        + "    key: "
        + indentValue(key)
        + "\n"
        + "    orderIndex: "
        + indentValue(orderIndex)
        + "\n"
        + "    description: "
        + indentValue(description)
        + "\n"
        + "    answers: "
        + indentValue(answers)
        + "\n"
        + "}";
  }
}
