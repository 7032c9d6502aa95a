package com.here.android.mpa.internal;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A view of a map display: its size, the part of it the map shows, and the display it moves.
 */
class MapView {
    private final MapDisplay display;
    private final Rect viewRect = new Rect();
    private final Rect clipRect = new Rect();

    MapView(MapDisplay display) {
        this.display = display;
    }

    Rect getViewRect() {
        return viewRect;
    }

    /** The part of the view the display's viewport covers, or the whole view. */
    Rect getViewportRect() {
        RectF viewport = display.getViewport();
        if (viewport == null) {
            return new Rect(viewRect);
        }
        Rect result = new Rect();
        viewport.round(result);
        return result;
    }

    Rect getClipRect() {
        return clipRect;
    }

    MapController getPanController() {
        return display;
    }

    MapDisplay getMapCore() {
        return display;
    }
}
