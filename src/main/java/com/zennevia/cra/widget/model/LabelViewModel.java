package com.zennevia.cra.widget.model;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * View model per un'etichetta con titolo, sottotitolo, piè di pagina e visibilità.
 * <br>
 */
public class LabelViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> footer = new ObservableField<>();
    /**
     * Holds an android.view.View visibility constant such as View.VISIBLE or View.GONE.
     */
    public final ObservableInt visibility = new ObservableInt();

    public void setSubtitle(final String subtitle) {
        this.subtitle.set(subtitle);
    }

    public void setVisibility(final int visibility) {
        this.visibility.set(visibility);
    }

    public void setFooter(final String footer) {
        this.footer.set(footer);
    }

    public void setTitle(final String title) {
        this.title.set(title);
    }

    /**
     * Private: instances come only from LabelBuilder.build. Every builder value is copied,
     * defaults included.
     */
    private LabelViewModel(final LabelBuilder labelBuilder) {
        setSubtitle(labelBuilder.subtitle);
        setFooter(labelBuilder.footer);
        setTitle(labelBuilder.title);
        setVisibility(labelBuilder.visibility);
    }

    /**
     * Costruisce un {@link LabelViewModel}.
     * <br>
     */
    public static final class LabelBuilder {
        /**
         * title has no default and stays null if withTitle is not called. subtitle and footer
         * start as empty strings, and visibility starts as View.VISIBLE.
         */
        private String title;
        private String subtitle = "";
        private String footer = "";
        private int visibility = View.VISIBLE;

        public LabelBuilder() {
        }



        /**
         * Imposta nel builder il sottotitolo.
         * <br>
         *
         * @param subtitle
         *            sottotitolo
         */
        public LabelBuilder withSubtitle(final String subtitle) {
            // Passing null replaces the empty default with null; no check turns it back into "".
            this.subtitle = subtitle;
            return this;
        }

        /**
         * Imposta nel builder la visibilità.
         * <br>
         *
         * @param visibility
         *            visibilità
         */
        public LabelBuilder withVisibility(final int visibility) {
            this.visibility = visibility;
            return this;
        }

        /**
         * Imposta nel builder il piè di pagina.
         * <br>
         *
         * @param footer
         *            piè di pagina
         */
        public LabelBuilder withFooter(final String footer) {
            // Passing null replaces the empty default with null.
            this.footer = footer;
            return this;
        }

        /**
         * Imposta nel builder il titolo.
         * <br>
         *
         * @param title
         *            titolo
         */
        public LabelBuilder withTitle(final String title) {
            this.title = title;
            return this;
        }

        public LabelViewModel build()  {
            return new LabelViewModel(this);
        }
    }
}
