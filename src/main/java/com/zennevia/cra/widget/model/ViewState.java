package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * Observable holder for a view's label, text size, enabled and visible flags. Views bound to these
 * fields update on every set call.
 */
public class ViewState {
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableInt textSize = new ObservableInt();
    public final ObservableBoolean enabled = new ObservableBoolean(false);
    public final ObservableBoolean visible = new ObservableBoolean(true);

    /**
     * Instances come only from ViewStateBuilder.build(). The builder has no setters for enabled or
     * visible, so a built state always starts disabled and visible.
     */
    ViewState(final ViewStateBuilder builder) {
        setLabel(builder.label);
        setTextSize(builder.textSize);
        setEnabled(builder.enabled);
        setVisible(builder.visible);
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    public void setVisible(boolean visible) {
        this.visible.set(visible);
    }

    public void setTextSize(int textSize) {
        this.textSize.set(textSize);
    }

    public void setLabel(String label) {
        this.label.set(label);
    }


    // Builder class for ViewState.
    public static class ViewStateBuilder {
        private String label;
        private int textSize;

        private boolean enabled = false;
        private boolean visible = true;

        public ViewState build() {
            return new ViewState(this);
        }

        public ViewStateBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public ViewStateBuilder setLabel(String label) {
            this.label = label;
            return this;
        }
    }
}
