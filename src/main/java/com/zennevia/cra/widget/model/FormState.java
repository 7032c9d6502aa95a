/*
 * Holds one text-input field's display state as data-binding observables, so a bound layout
 * updates whenever a setter runs. Instances come only from FormStateBuilder. The builder collects
 * plain values with defaults, build() hands itself to the private constructor, and that
 * constructor pushes each value through the public setters. Because of that route, derived values
 * such as hasMessage are already correct on the first bind. After building, callers change the
 * state through the same setters.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class FormState {
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableInt inputType = new ObservableInt();
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<String> error = new ObservableField<>();
    /**
     * Not meant to be set on its own; setMessage recomputes it on every call so it always matches
     * message.
     */
    public final ObservableBoolean hasMessage = new ObservableBoolean();
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableInt maxLength = new ObservableInt();
    public final ObservableInt maxWidth = new ObservableInt();
    public final ObservableInt endIconRes = new ObservableInt();
    public final ObservableBoolean passwordToggle = new ObservableBoolean();
    public final ObservableBoolean infoButtonVisible = new ObservableBoolean();

    public void setLabel(String label) {
        this.label.set(label);
    }

    public void setHint(String hint) {
        this.hint.set(hint);
    }

    public void setInputType(int inputType) {
        this.inputType.set(inputType);
    }

    public void setMessage(String message) {
        this.message.set(message);
        // A null or empty message gives false and any other text gives true. For example, "" gives
        // false and "x" gives true.
        this.hasMessage.set(message != null && message.length() > 0);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength.set(maxLength);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth.set(maxWidth);
    }

    public void setEndIconRes(int endIconRes) {
        this.endIconRes.set(endIconRes);
    }

    public void setPasswordToggle(boolean passwordToggle) {
        this.passwordToggle.set(passwordToggle);
    }

    public void setInfoButtonVisible(boolean infoButtonVisible) {
        this.infoButtonVisible.set(infoButtonVisible);
    }

    public void setError(String error) {
        this.error.set(error);
    }

    /**
     * Private, so build() is the only way to create an instance. Builder values go through the
     * setters rather than straight into the fields, so the observables stay the only holders of
     * state.
     */
    private FormState(final FormStateBuilder builder) {
        setHint(builder.hint);
        setInputType(builder.inputType);
        setLabel(builder.label);
        setMessage(builder.error);
        setError(builder.message);

        setMaxLength(builder.maxLength);
        setMaxWidth(builder.minWidth);

        setEndIconRes(builder.endIconRes);
        setPasswordToggle(builder.passwordToggle);
        setInfoButtonVisible(builder.infoButtonVisible);
    }

    /**
     * Takes the same arguments as a TextWatcher onTextChanged callback and does nothing with them,
     * so a layout can send text-change events here to discard them.
     */
    public void ignoreTextChange(CharSequence charSequence, int start, int before, int count) {

    }

    public static final class FormStateBuilder {
           /**
            * Text fields default to the empty string rather than null. maxLength defaults to
            * Integer.MAX_VALUE and minWidth to 1. endIconRes has no builder setter, so a built state
            * always has 0.
            */
           private String hint = "";
           /**
            * Has no explicit default, so it stays 0 unless setInputType is called.
            */
           private int inputType;
           private String label = "";
           private String error = "";
           private String message = "";
           private int maxLength = Integer.MAX_VALUE;
           private int minWidth = 1;
           private int endIconRes = 0;
           private boolean passwordToggle = false;
           private boolean infoButtonVisible = false;


           /**
            * Each call creates a new FormState from the builder's current values. Strings and
            * primitives are copied into fresh observables, so later builder calls do not reach
            * states already built.
            */
           public FormState build() {
               return new FormState(this);
           }

         /**
          * Each setter stores its value and returns this, so calls can be chained before build().
          * Passing null replaces the empty-string default with null.
          */
         public FormStateBuilder setLabel(String label) {
             this.label = label;
             return this;
         }

        public FormStateBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }
        public FormStateBuilder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }
        public FormStateBuilder setError(String error) {
            this.error = error;
            return this;
        }
        public FormStateBuilder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public FormStateBuilder setMinWidth(int minWidth) {
            this.minWidth = minWidth;
            return this;
        }

        public FormStateBuilder setPasswordToggle(boolean passwordToggle) {
            this.passwordToggle = passwordToggle;
            return this;
        }

        public FormStateBuilder setInfoButtonVisible(boolean infoButtonVisible) {
            this.infoButtonVisible = infoButtonVisible;
            return this;
        }

        public FormStateBuilder setMessage(String message) {
             this.message = message;
             return this;
        }
    }

}
