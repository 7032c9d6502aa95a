package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Question step of the questionnaire: the WizardStep fields, the question with its help texts and
 * the answers offered. getId and getTitleUseCase read the WizardStep id and use case title.
 */
public class HelpQuestion extends WizardStep {

    @Expose
    @SerializedName("sQuestion")
    private String question;

    @Expose
    @SerializedName("sHelpQuestion")
    private String helpQuestion;

    @Expose
    @SerializedName("sHelpTextBegin")
    private String helpTextBegin;

    @Expose
    @SerializedName("answers")
    private List<Answer> answers;

    public HelpQuestion() {
    }

    public String getQuestion() {
        return question;
    }

    public String getHelpQuestion() {
        return helpQuestion;
    }

    public String getHelpTextBegin() {
        return helpTextBegin;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    /**
     * Same value as getItemId.
     */
    public String getId() {
        return getItemId();
    }

    /**
     * Same value as getUsecaseTitle.
     */
    public String getTitleUseCase() {
        return getUsecaseTitle();
    }

    /**
     * One answer offered: its text, its order, the step it leads to and its value. Two answers are
     * equal when all four match.
     */
    public static class Answer {

        @Expose
        @SerializedName("text")
        private String text;

        @Expose
        @SerializedName("ord")
        private long order;

        @Expose
        @SerializedName("to")
        private int to;

        @Expose
        @SerializedName("value")
        private String value;

        public Answer() {
        }

        public String getText() {
            return text;
        }

        public long getOrder() {
            return order;
        }

        public int getTo() {
            return to;
        }

        public String getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Answer answer = (Answer) o;
            return order == answer.order
                    && java.util.Objects.equals(text, answer.text)
                    && to == answer.to
                    && java.util.Objects.equals(value, answer.value);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(text, order, to, value);
        }
    }
}
