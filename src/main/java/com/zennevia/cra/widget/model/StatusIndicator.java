/*
 * Observable title and count with a hasValue flag, built through the nested Builder.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class StatusIndicator {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableInt count = new ObservableInt();
    public final ObservableBoolean hasValue = new ObservableBoolean();

    /**
     * -1 means no value: hasValue turns false and count keeps whatever it held before. Example:
     * setCount(5) then setCount(-1) leaves count 5 with hasValue false.
     */
    public void setCount(int count) {
        hasValue.set(-1 != count);
        if (hasValue.get()) {
            this.count.set(count);
        }
    }

    public void setTitle(String title) {
        this.title.set(title);
    }

    private StatusIndicator(Builder builder) {
        setTitle(builder.title);
        setCount(builder.count);
    }


    public static final class Builder {
        private String title;
        /**
         * Defaults to 0, so a builder with no count yields hasValue true and count 0.
         */
        private int count;

        public Builder() {
        }

        public StatusIndicator build() {
            return new StatusIndicator(this);
        }

        public Builder setCount(int val) {
            count = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }
    }
}
