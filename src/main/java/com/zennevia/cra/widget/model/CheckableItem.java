/*
 * Observable text and checked flag for data binding, filled from a Builder whose defaults are an
 * empty string and false.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class CheckableItem {

    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableBoolean checked = new ObservableBoolean();

    /**
     * Package-private, so instances come from Builder.build(); each value goes through its setter,
     * the same path later updates take.
     */
    CheckableItem(Builder builder) {
        this.setChecked(builder.checked);
        this.setText(builder.text);
    }


    public void setText(String value) {
        text.set(value);
    }

    public void setChecked(boolean value) {
        checked.set(value);
    }

    public static final class Builder {
        private boolean checked = false;
        private String text = "";

        public CheckableItem build() {
            return new CheckableItem(this);
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }
    }
}
