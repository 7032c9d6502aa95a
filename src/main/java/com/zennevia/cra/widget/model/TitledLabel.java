/*
 * Observable title and caption pair for data binding, created through a Builder whose
 * package-private constructor copies both values through the setters. A value left unset on the
 * Builder stays null, and later setter calls update the bound fields in place.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;

public class TitledLabel {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> caption = new ObservableField<>();

    TitledLabel(Builder builder) {
        this.setTitle(builder.title);
        this.setCaption(builder.caption);
    }

    public void setCaption(String value) {
        caption.set(value);
    }

    public void setTitle(String value) {
        title.set(value);
    }

    public static final class Builder {
        private String title;
        private String caption;

        public TitledLabel build() {
            return new TitledLabel(this);
        }

        public Builder setCaption(String val) {
            caption = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }
    }
}
