/*
 * Built through ViewStateBuilder, whose build() hands the builder to the package-private
 * constructor. The constructor copies each value in through the setters. After that, callers
 * update the state with the same setters.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * Observable holder for a view's label, icon, enabled and visible flags. Views bound to these
 * fields update on every set call.
 */
public class ViewState {
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableInt iconRes = new ObservableInt();
    public final ObservableBoolean enabled = new ObservableBoolean(false);
    public final ObservableBoolean visible = new ObservableBoolean(true);

    /**
     * Package-private, so callers outside this package have to use the builder.
     */
    ViewState(final ViewStateBuilder builder) {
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


    // Builder class for ViewState.
    public static class ViewStateBuilder {
        /**
         * label defaults to null and iconRes to 0 when the builder does not set them.
         */
        private String label;
        private int iconRes;

        /**
         * The builder only has setters for label and iconRes, so every built ViewState starts
         * disabled and visible. Call setEnabled or setVisible to change that afterwards.
         */
        private boolean enabled = false;
        private boolean visible = true;

        public ViewState build() {
            return new ViewState(this);
        }

        public ViewStateBuilder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public ViewStateBuilder setLabel(String label) {
            this.label = label;
            return this;
        }
    }
}
