/*
 * Built through ToggleStateBuilder, whose build() passes the builder to the package-private
 * constructor. The constructor copies each value in through the setters so bound views see them.
 * Later changes go through the same setters.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * Observable holder for a toggle's label, icon, enabled and visible flags.
 */
public class ToggleState2 {
    // Observable fields
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableInt iconRes = new ObservableInt();
    /**
     * These false starting values are replaced by the constructor right away, so the builder's
     * values are what bound views first see.
     */
    public final ObservableBoolean enabled = new ObservableBoolean(false);
    public final ObservableBoolean visible = new ObservableBoolean(false);

    /**
     * Package-private, so code outside this package has to go through the builder.
     */
    ToggleState2(final ToggleStateBuilder builder) {
        setLabel(builder.label);
        setIconRes(builder.iconRes);
        setEnabled(builder.enabled);
        setVisible(builder.visible);
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    public void setVisible(boolean visible) {
        this.visible.set(visible);
    }

    public void setIconRes(int iconRes) {
        this.iconRes.set(iconRes);
    }

    public void setLabel(String label) {
        this.label.set(label);
    }


    // Builder class for ToggleState2.
    public static class ToggleStateBuilder {
        /**
         * label defaults to null and iconRes to 0. The enabled and visible flags both default to
         * false.
         */
        private String label;
        private int iconRes;

        private boolean enabled;
        /**
         * No builder setter changes visible, so every built toggle starts hidden until
         * setVisible(true) is called.
         */
        private boolean visible = false;

        public ToggleState2 build() {
            return new ToggleState2(this);
        }

        public ToggleStateBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ToggleStateBuilder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public ToggleStateBuilder setLabel(String label) {
            this.label = label;
            return this;
        }
    }
}
