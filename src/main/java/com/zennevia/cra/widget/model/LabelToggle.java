/*
 * Observable text and checked flag, built through a Builder whose values the private constructor
 * sends through the setters. CheckableItem's Builder defaults text to an empty string, but this
 * Builder leaves it null; checked starts false in both.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class LabelToggle {

    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableBoolean checked = new ObservableBoolean();

    public void setText(String value) {
        text.set(value);
    }

    public void setChecked(boolean value) {
        checked.set(value);
    }

    private LabelToggle(Builder builder) {
        this.setText(builder.text);
        this.setChecked(builder.checked);
    }


    public static final class Builder {
        private String text;
        private boolean checked;

        public LabelToggle build() {
            return new LabelToggle(this);
        }

        public Builder setText(String val) {
            text = val;
            return this;
        }

        public Builder setChecked(boolean val) {
            checked = val;
            return this;
        }
    }
}
