package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * Modello dati osservabile con codice, tipo, etichetta e riepilogo di uno stato.
 * <br>
 */
public class StatusViewModel {
    public final ObservableInt code = new ObservableInt();
    public final ObservableInt kind = new ObservableInt();
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<String> summary = new ObservableField<>();
    /**
     * state is a plain field, not observable, so setState does not notify bound views.
     */
    private ToggleState state;

    /**
     * The constructor is package-private, so code outside this package creates instances only
     * through StatusBuilder. Each setter writes its own field, so their order does not matter.
     */
    StatusViewModel(final StatusBuilder statusBuilder) {
        setCode(statusBuilder.code);
        setKind(statusBuilder.kind);
        setLabel(statusBuilder.label);
        setSummary(statusBuilder.summary);
        setState(statusBuilder.state);
    }

    /**
     * Restituisce lo stato.
     * <br>
     */
    public ToggleState getState() {
        return state;
    }

    /**
     * Imposta lo stato.
     * <br>
     */
    public void setState(final ToggleState state) {
        this.state = state;
    }

    public void setKind(final int kind) {
        this.kind.set(kind);
    }

    public void setCode(final int code) {
        this.code.set(code);
    }

    public void setSummary(final String summary) {
        this.summary.set(summary);
    }

    public void setLabel(final String label) {
        this.label.set(label);
    }

    /**
     * Costruisce uno {@link StatusViewModel}.
     * <br>
     */
    public static final class StatusBuilder {
        /**
         * Unset fields keep Java defaults: 0 for code and kind, and null for label, summary and
         * state.
         */
        private int code;
        private String label;
        private String summary;
        private ToggleState state;
        private int kind;

        public StatusBuilder() {
        }

        /**
         * Imposta nel builder lo stato come {@link ToggleState}.
         * <br>
         *
         * @param state
         *            stato
         */
        public  StatusBuilder withState(final ToggleState state) {
            // Stores the reference as given, so the built model shares this ToggleState object.
            this.state = state;
            return this;
        }

        public StatusBuilder withCode(final int code) {
            this.code = code;
            return this;
        }

        /**
         * Imposta nel builder il riassunto.
         * <br>
         *
         * @param summary
         *            riassunto
         */
        public StatusBuilder withSummary(final String summary) {
            this.summary = summary;
            return this;
        }

        /**
         * Imposta nel builder l'etichetta.
         * <br>
         *
         * @param label
         *            etichetta
         */
        public StatusBuilder withLabel(final String label) {
            this.label = label;
            return this;
        }

        /**
         * Genera l'istanza {@link StatusViewModel}.
         * <br>
         */
        public StatusViewModel build() {
            return new StatusViewModel(this);
        }
    }
}
