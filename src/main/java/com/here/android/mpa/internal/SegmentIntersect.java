package com.here.android.mpa.internal;

import android.graphics.PointF;

/**
 * Where two line segments cross.
 */
final class SegmentIntersect {

    private SegmentIntersect() {
    }

    /** The crossing point of segments a1-a2 and b1-b2, or null when they do not cross. */
    static PointF intersect(PointF a1, PointF a2, PointF b1, PointF b2) {
        float rX = a2.x - a1.x;
        float rY = a2.y - a1.y;
        float sX = b2.x - b1.x;
        float sY = b2.y - b1.y;
        float denominator = rX * sY - rY * sX;
        if (denominator == 0) {
            return null;
        }
        float t = ((b1.x - a1.x) * sY - (b1.y - a1.y) * sX) / denominator;
        float u = ((b1.x - a1.x) * rY - (b1.y - a1.y) * rX) / denominator;
        if (t < 0 || t > 1 || u < 0 || u > 1) {
            return null;
        }
        return new PointF(a1.x + t * rX, a1.y + t * rY);
    }
}
