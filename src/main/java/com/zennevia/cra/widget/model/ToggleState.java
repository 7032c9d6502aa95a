/*
 * Holds an observable text and enabled flag for a toggle control. The Builder defaults enabled to
 * true and text to null, and build passes them to the private constructor, which copies each
 * through its public setter.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class ToggleState {
    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableBoolean enabled = new ObservableBoolean();

    private ToggleState(Builder builder) {
        setText(builder.text);
        setEnabled(builder.enabled);
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    public void setText(String text) {
        this.text.set(text);
    }

    public static final class Builder {
        private String text;
        /**
         * Starts true, so a built toggle is enabled unless withEnabled(false) is called.
         */
        private boolean enabled = true;

        public ToggleState build() {
            return new ToggleState(this);
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder withText(String text) {
            this.text = text;
            return this;
        }
    }
}
