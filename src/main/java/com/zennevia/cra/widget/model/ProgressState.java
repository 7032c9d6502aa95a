/*
 * Holds an observable label, duration and visibility flag for a progress widget. The Builder
 * collects the three values, which default to null, 0 and false, and build passes them to the
 * private constructor, which copies each through its public setter.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class ProgressState {
    public final ObservableField<String> label = new ObservableField<>();
    /**
     * Plain int with no unit or range check; 0 unless withDuration or setDuration supplies a
     * value.
     */
    public final ObservableInt duration = new ObservableInt();
    public final ObservableBoolean visible = new ObservableBoolean();

    public void setDuration(int duration) {
        this.duration.set(duration);
    }

    public void setLabel(String text) {
        this.label.set(text);
    }

    public void setVisible(boolean visible) {
        this.visible.set(visible);
    }

    private ProgressState(Builder builder) {
        setLabel(builder.label);
        setDuration(builder.duration);
        setVisible(builder.visible);
    }

    public static final class Builder {
        private String label;
        private int duration;
        private boolean visible;

        /**
         * Returns a new instance on each call; the Builder stays reusable.
         */
        public ProgressState build() {
            return new ProgressState(this);
        }

        public Builder withDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder withVisible(boolean visible) {
            this.visible = visible;
            return this;
        }
    }
}
