// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// The map: its objects, its centre and its zoom level, redrawn by the view that shows it.
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Map {
    /** As an orientation, keeps the map's current one. */
    public static final float MOVE_PRESERVE_ORIENTATION = -1f;
    private static final double MIN_ZOOM = 0;
    private static final double MAX_ZOOM = 20;
    private static final double EARTH_CIRCUMFERENCE_METERS = 40075016.686;

    private final List<MapObject> mObjects = new ArrayList<>();
    private final Runnable mOnChange;
    private GeoCoordinate mCenter = new GeoCoordinate(0, 0);
    private double mZoomLevel = MIN_ZOOM;
    private int mWidth = 1;
    private int mHeight = 1;

    Map(Runnable onChange) {
        mOnChange = onChange;
    }

    public enum Animation {
        NONE,
        LINEAR,
        BOW
    }

    /** Gives the views of a marker's info bubble. */
    public interface InfoBubbleAdapter {
    }

    /** Told when the map's scheme changes. */
    public interface OnSchemeChangedListener {
        void onMapSchemeChanged(String scheme);
    }

    /** Told when the map moves. */
    public interface OnTransformListener {
    }

    public GeoCoordinate getCenter() {
        return mCenter;
    }

    public void setCenter(GeoCoordinate center, Animation animation) {
        mCenter = center;
        mOnChange.run();
    }

    public double getZoomLevel() {
        return mZoomLevel;
    }

    public void setZoomLevel(double zoomLevel) {
        mZoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
        mOnChange.run();
    }

    /** Centres on the box and takes the largest zoom level that shows it whole. */
    public void zoomTo(GeoBoundingBox boundingBox, Animation animation, float orientation) {
        mCenter = boundingBox.getCenter();
        double width = Math.max(Math.abs(boundingBox.getWidth()), 1e-9);
        double height = Math.max(Math.abs(boundingBox.getHeight()), 1e-9);
        // At zoom z the view spans 360 * w / (256 * 2^z) degrees of longitude.
        double zoomX = Math.log(360.0 * mWidth / (256.0 * width)) / Math.log(2);
        double zoomY = Math.log(180.0 * mHeight / (256.0 * height)) / Math.log(2);
        setZoomLevel(Math.min(zoomX, zoomY));
    }

    /** Metres per pixel at the centre. */
    public double getScale() {
        return EARTH_CIRCUMFERENCE_METERS * Math.cos(Math.toRadians(mCenter.getLatitude()))
                / (256.0 * Math.pow(2, mZoomLevel));
    }

    public boolean addMapObject(MapObject object) {
        mObjects.add(object);
        mOnChange.run();
        return true;
    }

    public boolean addMapObjects(List<MapObject> objects) {
        mObjects.addAll(objects);
        mOnChange.run();
        return true;
    }

    public boolean removeMapObject(MapObject object) {
        boolean removed = mObjects.remove(object);
        mOnChange.run();
        return removed;
    }

    public boolean removeMapObjects(List<MapObject> objects) {
        boolean removed = mObjects.removeAll(objects);
        mOnChange.run();
        return removed;
    }

    public List<MapObject> getMapObjects() {
        return Collections.unmodifiableList(mObjects);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    void setViewSize(int width, int height) {
        mWidth = Math.max(width, 1);
        mHeight = Math.max(height, 1);
    }

    /** The screen position of a coordinate, in pixels from the view's top left. */
    public android.graphics.PointF projectToPixel(GeoCoordinate coordinate) {
        double scale = 256.0 * Math.pow(2, mZoomLevel);
        double x = (mercatorX(coordinate.getLongitude()) - mercatorX(mCenter.getLongitude())) * scale + mWidth / 2.0;
        double y = (mercatorY(coordinate.getLatitude()) - mercatorY(mCenter.getLatitude())) * scale + mHeight / 2.0;
        return new android.graphics.PointF((float) x, (float) y);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
