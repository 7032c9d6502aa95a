package com.here.android.mpa.internal;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One map tile at x, y and zoom z: its bitmap, bounds, request, expiry and state (-1 when its
 * load was cancelled).
 */
class Tile {
    private static final AtomicInteger recycledCount = new AtomicInteger();
    private final int x;
    private final int y;
    private final int z;
    private final String cacheKey;
    private RectF bounds;
    private Bitmap bitmap;
    private boolean recycled;
    private TileRequest request;
    private Expiry expiry;
    private Runnable fetchHandle;
    private int state;
    private boolean active;
    private boolean visible;
    private boolean enabled = true;

    Tile(int x, int y, int z, String cacheKey) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.cacheKey = cacheKey;
    }

    /** One number per tile place: zoom in the top bits, then x, then y. */
    static long key(int x, int y, int z) {
        return ((long) z << 58) | ((long) x << 29) | (long) y;
    }

    /** How many tiles have given up their bitmap and not got one again. */
    static int getCount() {
        return recycledCount.get();
    }

    int getX() {
        return x;
    }

    int getY() {
        return y;
    }

    int getZ() {
        return z;
    }

    long getId() {
        return key(x, y, z);
    }

    /** The tile's key in the expiry store. */
    String getKey() {
        return cacheKey + "/" + z + "/" + x + "/" + y;
    }

    String getCacheKey() {
        return cacheKey;
    }

    Object getTag() {
        return getKey();
    }

    RectF getBounds() {
        return bounds;
    }

    void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    synchronized Bitmap getContent() {
        return bitmap;
    }

    synchronized void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (recycled && bitmap != null) {
            recycled = false;
            recycledCount.decrementAndGet();
        }
    }

    /** Whether a bitmap for x, y, z belongs to this tile. */
    boolean setBitmapIfMatches(int x, int y, int z) {
        return this.x == x && this.y == y && this.z == z;
    }

    /** Gives up the bitmap. */
    synchronized void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (!recycled) {
            recycled = true;
            recycledCount.incrementAndGet();
        }
    }

    TileRequest getRequest() {
        return request;
    }

    void setRequest(TileRequest request) {
        this.request = request;
    }

    /** Cancels the tile's request, if it has one. */
    void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    void setExpiry(Expiry expiry) {
        this.expiry = expiry;
    }

    Date getExpiryDate() {
        return expiry != null ? expiry.getDate() : null;
    }

    Runnable getFetchHandle() {
        return fetchHandle;
    }

    void setFetchHandle(Runnable fetchHandle) {
        this.fetchHandle = fetchHandle;
    }

    int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    void setActive(boolean active) {
        this.active = active;
    }

    void setVisible(boolean visible) {
        this.visible = visible;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** A tile in use on the screen is kept when the pool is cleaned. */
    boolean isLocked() {
        return active && visible && enabled;
    }
}
