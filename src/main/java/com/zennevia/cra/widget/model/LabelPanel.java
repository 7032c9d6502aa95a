/*
 * Observable title and description for a card, with an empty flag that bound views can use to
 * react to a missing description; built through the nested Builder.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class LabelPanel extends BaseCard {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableBoolean empty = new ObservableBoolean();

    /**
     * Description goes first, but order does not matter since the flag depends only on the
     * description.
     */
    LabelPanel(Builder builder) {
        setDescription(builder.description);
        setTitle(builder.title);
    }


    public void setDescription(String description) {
        this.description.set(description);
        // Only null counts as empty; an empty string or blank text sets the flag to false.
        this.empty.set(description == null);
    }

    public void setTitle(String title) {
        this.title.set(title);
    }


    public static class Builder {

        private String title;
        private String description;

        public Builder() {
        }

        public LabelPanel build() {
            return new LabelPanel(this);
        }

        public Builder setDescription(String val) {
            description = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }
    }
}
