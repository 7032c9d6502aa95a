package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * View model per un messaggio con icona, titolo e visibilità.
 * <br>
 */
public class ToastViewModel {
    public final ObservableInt iconRes = new ObservableInt();
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean();

    /**
     * The constructor is package-private; build through ToastBuilder. All four builder values are
     * copied, so an unset title and message become null and an unset iconRes becomes 0.
     */
    ToastViewModel(final ToastBuilder toastBuilder) {
        setIconRes(toastBuilder.iconRes);
        setMessage(toastBuilder.message);
        setTitle(toastBuilder.title);
        setVisible(toastBuilder.visible);
    }

    public void setVisible(final boolean visible) {
        this.visible.set(visible);
    }

    public void setIconRes(final int iconRes) {
        this.iconRes.set(iconRes);
    }

    public void setTitle(final String title) {
        this.title.set(title);
    }

    public void setMessage(final String message) {
        this.message.set(message);
    }

    /**
     * Costruisce un {@link ToastViewModel} .
     * <br>
     */
    public static class ToastBuilder {
        private String title;
        private String message;
        private int iconRes;
        /**
         * visible starts false. withVisible(true) is needed for the built model to start visible.
         */
        private boolean visible = false;

        public ToastBuilder() {
        }

        /**
         * Imposta nel builder la visibilità.
         * <br>
         *
         * @param visible
         *            visibilità
         */
        public ToastBuilder withVisible(final boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * Imposta nel builder la risorsa dell'icona.
         * <br>
         *
         * @param iconRes
         *            risorsa dell'icona
         */
        public ToastBuilder withIconRes(final int iconRes) {
            // The value is stored as given, with no check that it is non-zero.
            this.iconRes = iconRes;
            return this;
        }

        /**
         * Imposta nel builder il titolo.
         * <br>
         *
         * @param title
         *            titolo
         */
        public ToastBuilder withTitle(final String title) {
            this.title = title;
            return this;
        }

        /**
         * Imposta nel builder il messaggio.
         * <br>
         *
         * @param message
         *            messaggio
         */
        public ToastBuilder withMessage(final String message) {
            this.message = message;
            return this;
        }

        public ToastViewModel build() {
            return new ToastViewModel(this);
        }
    }
}
