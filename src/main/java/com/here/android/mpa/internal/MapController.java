package com.here.android.mpa.internal;

import com.here.android.mpa.mapping.Map;

/**
 * Moves a map.
 */
public interface MapController {

    /** Moves the view by dx, dy pixels. */
    void pan(int dx, int dy, Map.Animation animation);
}
