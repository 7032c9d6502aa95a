/*
 * Holds a question step read from JSON: the question, a use-case title, an opening text, a
 * question text under hQuestion and the AnswerItem choices. Some getters return the same field
 * under a second name, so two callers may read one value through different methods.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuestionViewPropertyHolder extends BasePropertyHolder {
	@Expose
	@SerializedName("sQuestion")
	private String question;

	@Expose
	@SerializedName("sTitleUseCase")
	private String titleUseCase;

	@Expose
	@SerializedName("hTextBegin")
	private String textBegin;

	@Expose
	@SerializedName("hQuestion")
	private String questionText;

	/**
	 * Starts as an empty list, so getAnswers returns a non-null list until setAnswers stores
	 * another reference. The JSON key is the capitalized "Answers", unlike the other keys.
	 */
	@Expose
	@SerializedName("Answers")
	private List<AnswerItem> answers = new ArrayList<>();

	public List<AnswerItem> getAnswers() {
		return answers;
	}

	public String getQuestionText() {
		return questionText;
	}

	public String getTextBegin() {
		return textBegin;
	}

	public String getQuestion() {
		return question;
	}

	/**
	 * Same value as getTextBegin: the text above the question.
	 */
	public String getTopText() {
		return textBegin;
	}

	/**
	 * Same value as getQuestion.
	 */
	public String getText() {
		return question;
	}

	/**
	 * Same value as getQuestionText: the help text of the question, in HTML.
	 */
	public String getHtmlText() {
		return questionText;
	}

	public String getTitleUseCase() {
		return titleUseCase;
	}

	public void setAnswers(List<AnswerItem> answers) {
		this.answers = answers;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	public void setTextBegin(String textBegin) {
		this.textBegin = textBegin;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setTitleUseCase(String titleUseCase) {
		this.titleUseCase = titleUseCase;
	}

	/**
	 * Answers print through each AnswerItem's toString. AnswerItem does not override toString, so
	 * each entry shows as its class name and hash code.
	 */
	@Override public String toString() {
		return "QueDomandaViewPropertyHolder{" +
		       "sQuestion='" + question + '\'' +
		       ", answers=" + answers +
		       ", titleUsecase=" + titleUseCase +
		       ", hTextBegin=" + textBegin +
		       '}';
	}
}
