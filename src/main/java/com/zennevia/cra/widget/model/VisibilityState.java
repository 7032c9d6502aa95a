/*
 * Holds an observable count and level, with a visible flag derived from count. setCount stores the
 * count and sets visible to count > 0, and the private constructor routes the Builder count
 * through it, so the two agree from the start.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

public class VisibilityState {
    public final ObservableInt count = new ObservableInt();
    public final ObservableBoolean visible = new ObservableBoolean();
    public final ObservableInt level = new ObservableInt();

    public void setLevel(int level) {
        this.level.set(level);
    }

    public void setCount(int count) {
        this.count.set(count);
        // For example, count 3 makes visible true, while 0 or -2 makes it false; no setter writes
        // visible directly.
        visible.set(count > 0);
    }

    private VisibilityState(Builder builder) {
        setCount(builder.count);
        setLevel(builder.level);
    }

    public static final class Builder {
        private int count = 0;
        /**
         * -1 by default and passed to setLevel unchanged, whereas count defaults to 0, so visible
         * starts false.
         */
        private int level = -1;

        public VisibilityState build() {
            return new VisibilityState(this);
        }

        public Builder withCount(int count) {
            this.count = count;
            return this;
        }

        public Builder withLevel(int level) {
            this.level = level;
            return this;
        }
    }
}
