/*
 * Observable text with a blank flag that each setText call derives again, including the call made
 * by the private constructor with the Builder's text.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class TextValidator {

    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableBoolean blank = new ObservableBoolean();

    public void setText(String value) {
        text.set(value);
        // Blank is true only for null or an empty string; "  " counts as not blank because the
        // text is not trimmed.
        blank.set(value == null || "".equalsIgnoreCase(value));
    }

    private TextValidator(Builder builder) {
        this.setText(builder.text);
    }


    public static final class Builder {
        private String text;

        public TextValidator build() {
            return new TextValidator(this);
        }

        public Builder setText(String val) {
            text = val;
            return this;
        }
    }
}
