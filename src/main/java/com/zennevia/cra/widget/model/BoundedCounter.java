/*
 * Holds an integer kept within 0 to maximum, built through a nested Builder that copies its values
 * in through the private constructor. The maximum defaults to 3, both here and in the Builder, and
 * every setValue call applies the clamp.
 */
package com.zennevia.cra.widget.model;

public class BoundedCounter {

    private int maximum = 3;
    private int value = 0;

    public static Builder builder() {
        return new Builder();
    }

    public int getValue() {
        return value;
    }

    public int getMaximum() {
        return maximum;
    }

    /**
     * Values below 1 become 0 and values at or above maximum become maximum; with maximum 3,
     * setValue(-5) stores 0, setValue(2) stores 2 and setValue(7) stores 3. setMaximum does not
     * clamp the stored value again.
     */
    public void setValue(int newValue) {
        value = newValue;
        if (newValue < 1) {
            value = 0;
        }
        if (value >= this.getMaximum()) {
            value = this.getMaximum();
        }
    }

    public void setMaximum(int newMaximum) {
        maximum = newMaximum;
    }

    private BoundedCounter(Builder builder) {
        // Maximum is set before value so the clamp uses the Builder's maximum rather than the
        // default 3; for example, maximum 10 with value 8 keeps 8, where the reverse order would
        // store 3.
        this.setMaximum(builder.maximum);
        this.setValue(builder.value);
    }


    public static final class Builder {
        public int value = 0;
        public int maximum = 3;

        public BoundedCounter build() {
            return new BoundedCounter(this);
        }

        public Builder setValue(int val) {
            value = val;
            return this;
        }

        public Builder setMaximum(int val) {
            maximum = val;
            return this;
        }
    }
}
