/*
 * Maps each arrow alignment to a fixed int code from 0 to 3, and fromValue turns a code back into
 * its constant.
 */
package com.jalvelio.view;

public enum ArrowAlignment {
    START(0),
    CENTER(1),
    END(2),
    ANCHORED_VIEW(3);

    private final int value;

    private ArrowAlignment(int i) {
        this.value = i;
    }

    public static ArrowAlignment fromValue(int i) {
        for (ArrowAlignment alignmentR : values()) {
            if (i == alignmentR.getValue()) {
                return alignmentR;
            }
        }
        // Any code outside 0–3 ends here with an exception instead of returning null.
        throw new IllegalArgumentException("No matching ArrowAlignment with value: " + i);
    }

    public int getValue() {
        return this.value;
    }
}
