package com.zennevia.cra.widget.model;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zennevia.cra.widget.StringIds;

/**
 * View model per un avviso con titolo, messaggio e visibilità.
 * <br>
 */
public class AlertViewModel {
    public final ObservableField<String> headline = new ObservableField<>();
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean();

    /**
     * The constructor is package-private; build through AlertBuilder.
     */
    AlertViewModel(final AlertBuilder alertBuilder) {
        setHeadline(alertBuilder.headline);
        setMessage(alertBuilder.message);
        setVisible(alertBuilder.visible);
    }

    public void setMessage(final String message) {
        this.message.set(message);
    }

    public void setVisible(final boolean visible) {
        this.visible.set(visible);
    }

    public void setHeadline(final String headline) {
        this.headline.set(headline);
    }

    /**
     * Costruisce un {@link AlertViewModel} .
     * <br>
     */
    public static class AlertBuilder {
        /**
         * Text starts empty and visible starts false. A built alert stays hidden until
         * setVisible(true) is called on it.
         */
        private String headline = "";
        private String message = "";
        private boolean visible = false;

        public AlertBuilder() {
        }

        /**
         * Imposta nel builder il numero di allarmi.
         * <br>
         *
         * @param context
         *            contesto
         * @param alertCount
         *            numero di allarmi
         */
        public AlertBuilder withAlertCount(final Context context, final int alertCount) {
            // Inserts the count as text into a string resource, so 3 becomes "3". This overwrites
            // any earlier message. context must not be null.
            this.message = String.format(context.getString(StringIds.dashboard_alert_count), String.valueOf(alertCount));
            return this;
        }

        /**
         * Imposta nel builder il titolo dell'allarme.
         * <br>
         *
         *  @param headline
         *            titolo dell'allarme
         */
        public AlertBuilder withHeadline(final String headline) {
            this.headline = headline;
            return this;
        }

        public AlertViewModel build() {
            return new AlertViewModel(this);
        }
    }
}
