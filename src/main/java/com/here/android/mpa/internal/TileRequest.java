package com.here.android.mpa.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.net.URL;

/**
 * The request for one tile: its place x, y, z, its cache key and tag, and the bitmap it gave.
 */
class TileRequest extends Request {
    private final String cacheKey;
    private int x;
    private int y;
    private int z;
    private volatile Bitmap bitmap;

    TileRequest(URL url, String cacheKey, long maxAge, Object tag) {
        super(url);
        this.cacheKey = cacheKey;
    }

    @Override
    protected void onResponse(byte[] body) {
        bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    int getX() {
        return x;
    }

    void setX(int x) {
        this.x = x;
    }

    int getY() {
        return y;
    }

    void setY(int y) {
        this.y = y;
    }

    int getZ() {
        return z;
    }

    void setZ(int z) {
        this.z = z;
    }

    @Override
    String getDescription() {
        return cacheKey + " " + z + "/" + x + "/" + y + " " + super.getDescription();
    }
}
