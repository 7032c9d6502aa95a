package com.here.android.mpa.internal;

import android.graphics.Bitmap;

/**
 * Where map tiles come from: the URL of each tile, how long a tile stays fresh, and tiles it
 * already holds. Mode 0 is a source with its own scheme, -1 one that follows the map's scheme.
 */
public interface TileSource {

    String getTileUrl(int x, int y, int zoomLevel);

    /** A tile the source holds without fetching it, or null. */
    Bitmap getCachedBitmap(int x, int y, int zoomLevel);

    /** Seconds a fetched tile stays fresh. */
    long getMaxAge();

    int getMode();

    String getSchemeName();

    /** Tile edge in pixels. */
    int getTileSize();

    boolean supportsZoom(int zoomLevel);
}
