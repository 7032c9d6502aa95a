package com.here.android.mpa.internal;

import android.content.Context;

import com.here.android.mpa.mapping.PositionIndicator;

/**
 * The device position marker of one display.
 */
class PositionIndicatorImpl {
    private final Context context;
    private final MapDisplay display;
    private final PositionIndicator indicator = new PositionIndicator();

    PositionIndicatorImpl(Context context, MapDisplay display) {
        this.context = context;
        this.display = display;
    }

    /** The public marker for this one. */
    static PositionIndicator wrap(PositionIndicatorImpl impl) {
        return impl.indicator;
    }
}
