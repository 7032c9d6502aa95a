/*
 * Holds an observable title and visibility flag for an icon widget. The Builder sets only visible,
 * so title starts null after build and changes later through setTitle.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class IconState {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean();

    IconState(Builder builder) {
        setTitle(builder.title);
        setVisible(builder.visible);
    }

    public void setVisible(boolean visible) {
        this.visible.set(visible);
    }

    public void setTitle(String title) {
        this.title.set(title);
    }

    public static final class Builder {
        private String title;
        /**
         * Explicitly false, so a built icon is hidden unless withVisible(true) is called.
         */
        private boolean visible = false;

        public IconState build() {
            return new IconState(this);
        }

        public Builder withVisible(boolean visible) {
            this.visible = visible;
            return this;
        }
    }
}
