// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// The view of a MapFragment: draws the map's circles and markers at their places, plainly.
package com.here.android.mpa.mapping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.here.android.mpa.common.GeoCoordinate;

class MapSurfaceView extends View {
    private static final int BACKGROUND_COLOR = 0xFFE8E4D8;
    private final MapFragment mFragment;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;

    MapSurfaceView(Context context, MapFragment fragment) {
        super(context);
        mFragment = fragment;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Map map = mFragment.getMap();
                if (map != null && mFragment.pinchEnabled()) {
                    map.setZoomLevel(map.getZoomLevel() + Math.log(detector.getScaleFactor()) / Math.log(2));
                }
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Map map = mFragment.getMap();
        if (map != null) {
            map.setViewSize(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND_COLOR);
        Map map = mFragment.getMap();
        if (map == null) {
            return;
        }
        map.setViewSize(getWidth(), getHeight());
        // Only circles and markers are drawn, over a flat background colour with no map tiles, and
        // the members of a MapContainer and any MapRoute are skipped, unlike the HERE SDK's map
        // engine, which renders map tiles, routes and the objects inside containers.
        for (MapObject object : map.getMapObjects()) {
            if (!object.isVisible()) {
                continue;
            }
            if (object instanceof MapCircle) {
                MapCircle circle = (MapCircle) object;
                PointF center = map.projectToPixel(circle.getCenter());
                float radius = (float) (circle.getRadius() / map.getScale());
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(circle.getFillColor());
                canvas.drawCircle(center.x, center.y, radius, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(circle.getLineWidth());
                mPaint.setColor(circle.getLineColor());
                canvas.drawCircle(center.x, center.y, radius, mPaint);
            } else if (object instanceof MapMarker) {
                MapMarker marker = (MapMarker) object;
                PointF point = map.projectToPixel(marker.getCoordinate());
                Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight(), null);
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(0xFF0A4C9C);
                    canvas.drawCircle(point.x, point.y, 12f, mPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Map map = mFragment.getMap();
        if (map == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = event.getX();
            mLastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && mFragment.panEnabled()) {
            double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, map.getZoomLevel()));
            GeoCoordinate center = map.getCenter();
            double cos = Math.max(Math.cos(Math.toRadians(center.getLatitude())), 1e-6);
            map.setCenter(new GeoCoordinate(center.getLatitude() + (event.getY() - mLastY) * degreesPerPixel * cos,
                    center.getLongitude() - (event.getX() - mLastX) * degreesPerPixel), Map.Animation.NONE);
            mLastX = event.getX();
            mLastY = event.getY();
        }
        return true;
    }
}
