/*
 * Observable title and subtitle for a panel header; the nested Builder collects both and the
 * private constructor applies them through the public setters, which can also be called later to
 * update bound views.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;

public class TitledPanel {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();

    public void setTitle(String title) {
        this.title.set(title);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
    }

    private TitledPanel(Builder builder) {
        setTitle(builder.title);
        setSubtitle(builder.subtitle);
    }


    /**
     * Both values default to null when not set, and the observables then hold null.
     */
    public static final class Builder {
        private String title;
        private String subtitle;

        public Builder() {
        }

        public TitledPanel build() {
            return new TitledPanel(this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }
    }
}
