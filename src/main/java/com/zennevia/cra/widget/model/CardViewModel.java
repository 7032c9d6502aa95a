package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * View model per una scheda con titolo, sottotitolo, distintivo e stato.
 * <br>
 */
public class CardViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    /**
     * badge is a plain int with no clamping. The builder starts it at -1, and that value is passed
     * through unchanged.
     */
    public final ObservableInt badge = new ObservableInt();
    public final ObservableBoolean primary = new ObservableBoolean();
    public final ObservableBoolean highlighted = new ObservableBoolean();
    /**
     * source is not observable, so setSource does not notify bound views.
     */
    private ItemState2 source;

    /**
     * The constructor is package-private, so code outside the package builds through CardBuilder.
     * All six builder values are copied, including those left at their defaults.
     */
    CardViewModel(final CardBuilder cardBuilder) {
        setTitle(cardBuilder.title);
        setSubtitle(cardBuilder.subtitle);
        setBadge(cardBuilder.badge);
        setPrimary(cardBuilder.primary);
        setHighlighted(cardBuilder.highlighted);
        setSource(cardBuilder.source);
    }

    public ItemState2 getSource() {
        return source;
    }

    public void setPrimary(final boolean primary) {
        this.primary.set(primary);
    }

    public void setBadge(final int badge) {
        this.badge.set(badge);
    }

    public void setSource(final ItemState2 source) {
        this.source = source;
    }

    public void setHighlighted(final boolean highlighted) {
        this.highlighted.set(highlighted);
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle.set(subtitle);
    }

    public void setTitle(final String title) {
        this.title.set(title);
    }

    /**
     * Costruisce un {@link CardViewModel}.
     * <br>
     */
    public static class CardBuilder {
        /**
         * Defaults: empty title and subtitle, badge -1, both flags false, and source null.
         */
        private String title = "";
        private String subtitle = "";
        private int badge = -1;
        private boolean primary = false;
        private boolean highlighted = false;
        private ItemState2 source;

        public CardBuilder() {
        }

        /**
         * Imposta nel builder la sorgente.
         * <br>
         *
         * @param itemState
         *            sorgente
         */
        public CardBuilder withSource(final ItemState2 itemState) {
            // Stores the reference as given, so the built view model shares this ItemState2 object
            // with the caller.
            this.source = itemState;
            return this;
        }

        /**
         * Imposta nel builder il distintivo.
         * <br>
         *
         * @param badge
         *            distintivo
         */
        public CardBuilder withBadge(final int badge) {
            this.badge = badge;
            return this;
        }

        /**
         * Imposta nel builder lo stato.
         * <br>
         *
         * @param primary
         *            stato
         */
        public CardBuilder withPrimary(final boolean primary) {
            this.primary = primary;
            return this;
        }

        /**
         * Imposta nel builder la modalità.
         * <br>
         *
         * @param mode
         *            modalità
         */
        public CardBuilder withHighlighted(final boolean mode) {
            // The parameter name differs from the field, but the value lands in highlighted.
            this.highlighted = mode;
            return this;
        }

        /**
         * Imposta nel builder il titolo.
         * <br>
         *
         * @param title
         *            titolo
         */
        public CardBuilder withTitle(final String title) {
            this.title = title;
            return this;
        }

        /**
         * Imposta nel builder il sottotitolo.
         * <br>
         *
         * @param subtitle
         *            sottotitolo
         */
        public CardBuilder withSubtitle(final String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public CardViewModel build() {
            return new CardViewModel(this);
        }
    }
}
