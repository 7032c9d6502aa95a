package com.here.android.mpa.internal;

/**
 * The view state map objects style themselves by: the display's zoom range, the order of its
 * objects and its redraws.
 */
public class MapViewImpl {
    private final MapDisplay display;

    public MapViewImpl(MapDisplay display) {
        this.display = display;
    }

    public double getMinZoomLevel() {
        return display.getMinZoom();
    }

    public double getMaxZoomLevel() {
        return display.getMaxZoom();
    }

    /** The renderer draws objects in z-index order itself; nothing to sort here. */
    void sortObjects() {
    }

    void requestRedraw() {
        display.syncEngine();
    }
}
