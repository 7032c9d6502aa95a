/*
 * Models one tutorial step read from JSON by Gson: a step number, a title, a url and a message.
 * Each field has a getter and no setter, so the values come only from parsing.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class TutorialInner implements Serializable {
    @SerializedName("step")
    private BigDecimal step = null;
    @SerializedName("title")
    private String title = null;
    @SerializedName("url")
    private String url = null;
    @SerializedName("message")
    private String message = null;
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
    public String getMessage() {
        return message;
    }
    public BigDecimal getStep() {
        return step;
    }
    public String getTitle() {
        return title;
    }
    public String getUrl() {
        return url;
    }
    /**
     * Because step is compared with BigDecimal.equals, steps 2.0 and 2 make otherwise identical
     * tutorials unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TutorialInner tutorialInner = (TutorialInner) o;
        return (Objects.equals(this.step, tutorialInner.step)) &&
                (Objects.equals(this.title, tutorialInner.title)) &&
                (Objects.equals(this.url, tutorialInner.url)) &&
                (Objects.equals(this.message, tutorialInner.message));
    }
    /**
     * BigDecimal.hashCode is scale-sensitive in the same way, so the hash stays consistent with
     * equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(step, title, url, message);
    }
    @Override
    public String toString()  {
        return "class TutorialInner {\n" +
                "    step: " + toIndentedString(step) + "\n" +
                "    title: " + toIndentedString(title) + "\n" +
                "    url: " + toIndentedString(url) + "\n" +
                "    message: " + toIndentedString(message) + "\n" +
                "}";
    }
}
