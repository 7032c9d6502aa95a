/*
 * Wraps a single observable visibility flag that is set through a Builder and a private
 * constructor. The Builder defaults to false, so a holder built without setVisible(true) starts
 * hidden.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;

public class VisibilityHolder {

    public final ObservableBoolean visible = new ObservableBoolean();

    public void setVisible(boolean value) {
        visible.set(value);
    }

    private VisibilityHolder(Builder builder) {
        this.setVisible(builder.visible);
    }


    public static final class Builder {
        private boolean visible = false;

        public VisibilityHolder build() {
            return new VisibilityHolder(this);
        }

        public Builder setVisible(boolean val) {
            visible = val;
            return this;
        }
    }
}
