/*
 * Keeps a text and its error message as observables, each paired with a flag that tells whether
 * the string is null or empty, so bindings can show or hide views from the flags alone.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * Modello osservabile per un testo con relativo messaggio di errore.
 */
public class ValidatedInputModel {
    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableField<String> error = new ObservableField<>();

    public final ObservableBoolean textEmpty = new ObservableBoolean();
    public final ObservableBoolean errorEmpty = new ObservableBoolean();

    public void setError(final String error) {
        this.error.set(error);
        // The flag is computed from the new value: a null or empty error gives true, and
        // "Required" gives false.
        this.errorEmpty.set(error == null || error.isEmpty());
    }

    public void setText(final String text) {
        this.text.set(text);
        this.textEmpty.set(text == null || text.isEmpty());
    }

    private ValidatedInputModel(ValidatedInputBuilder validatedInputBuilder) {
        setText(validatedInputBuilder.text);
        setError(validatedInputBuilder.error);
    }

    public static final class ValidatedInputBuilder {
        /**
         * Both values default to empty strings, so a builder with no calls yields both flags true.
         */
        private String text = "";
        private String error = "";

        public ValidatedInputBuilder() {
        }

        public ValidatedInputBuilder withError(final String error) {
            this.error = error;
            return this;
        }

        public ValidatedInputBuilder withText(final String text) {
            this.text = text;
            return this;
        }

        public ValidatedInputModel build() {
            return new ValidatedInputModel(this);
        }
    }
}
