/*
 * Holds one question record as Gson maps it: an id and key, a type, labels and texts, step
 * counters, two Boolean flags, the question text and its answers. The JSON keys carry prefixes
 * such as s, h, e, n and b that the Java field names drop, and @SerializedName bridges the two.
 * The class has no accessors, so its fields are set through Gson mapping. equals, hashCode and
 * toString each cover all thirteen fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Questionw
 */

public class Questionw implements Serializable {
  @SerializedName("id")
  private String id = null;

  @SerializedName("key")
  private Integer key = null;

  @SerializedName("type")
  private String type = null;

  @SerializedName("sTitleUsecase")
  private String titleUsecase = null;

  @SerializedName("hTextBegin")
  private String textBegin = null;

  @SerializedName("eNavigationBar")
  private String navigationBar = null;

  /**
   * Integer rather than int, so an absent step count stays null instead of becoming 0.
   */
  @SerializedName("nStepTot")
  private Integer stepTotal = null;

  @SerializedName("nStep")
  private Integer step = null;

  @SerializedName("sLabelForward")
  private String labelForward = null;

  /**
   * The Boolean wrapper has three states: true, false, or null when the JSON omitted the flag.
   * equals tells null apart from false.
   */
  @SerializedName("bInSummary")
  private Boolean inSummary = null;

  @SerializedName("bSkipNext")
  private Boolean skipNext = null;

  @SerializedName("sQuestion")
  private String question = null;

  @SerializedName("answers")
  private List<Answerw> answers = null;

  private String indentValue(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Questionw questionw = (Questionw) o;
    // Exact class match, then all thirteen fields through Objects.equals. answers is compared as
    // an ordered list.
    return Objects.equals(id, questionw.id)
        && Objects.equals(key, questionw.key)
        && Objects.equals(type, questionw.type)
        && Objects.equals(titleUsecase, questionw.titleUsecase)
        && Objects.equals(textBegin, questionw.textBegin)
        && Objects.equals(navigationBar, questionw.navigationBar)
        && Objects.equals(stepTotal, questionw.stepTotal)
        && Objects.equals(step, questionw.step)
        && Objects.equals(labelForward, questionw.labelForward)
        && Objects.equals(inSummary, questionw.inSummary)
        && Objects.equals(skipNext, questionw.skipNext)
        && Objects.equals(question, questionw.question)
        && Objects.equals(answers, questionw.answers);
  }

  @Override
  public int hashCode() {
    return Objects.hash(
        id,
        key,
        type,
        titleUsecase,
        textBegin,
        navigationBar,
        stepTotal,
        step,
        labelForward,
        inSummary,
        skipNext,
        question,
        answers);
  }

  @Override
  public String toString() {
    // Labels each line with the JSON key, such as sTitleUsecase, not the Java field name, so the
    // printed text lines up with the payload keys.
    return "class Questionw {\n"
        + "    id: "
        + indentValue(id)
        + "\n"
        + "    key: "
        + indentValue(key)
        + "\n"
        + "    type: "
        + indentValue(type)
        + "\n"
        + "    sTitleUsecase: "
        + indentValue(titleUsecase)
        + "\n"
        + "    hTextBegin: "
        + indentValue(textBegin)
        + "\n"
        + "    eNavigationBar: "
        + indentValue(navigationBar)
        + "\n"
        + "    nStepTot: "
        + indentValue(stepTotal)
        + "\n"
        + "    nStep: "
        + indentValue(step)
        + "\n"
        + "    sLabelForward: "
        + indentValue(labelForward)
        + "\n"
        + "    bInSummary: "
        + indentValue(inSummary)
        + "\n"
        + "    bSkipNext: "
        + indentValue(skipNext)
        + "\n"
        + "    sQuestion: "
        + indentValue(question)
        + "\n"
        + "    answers: "
        + indentValue(answers)
        + "\n"
        + "}";
  }
}
