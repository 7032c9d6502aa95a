/*
 * Holds an ordered list of GeoCoordinate points and supports editing, indexed lookup, a bounding
 * box, nearest-point search and value equality. The static factory given to setFactories lets wrap
 * turn a public GeoPolyline into an implementation object, and equals relies on it and on
 * PolygonImpl.wrap to compare against the public types. Until setFactories is called, wrap returns
 * null, so equals against a GeoPolyline is false.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPolygon;
import com.here.android.mpa.common.GeoPolyline;

import java.util.LinkedList;
import java.util.List;

public class PolylineImpl {

    static {
        TypeRegistry.register(GeoPolyline.class);
    }

    /**
     * Null until setFactories is called.
     */
    private static ObjectFactory<GeoPolyline, PolylineImpl> polylineFactory;
    private static ObjectAccessor<GeoPolyline, PolylineImpl> polylineAccessor;

    /**
     * Points are kept in insertion order, and duplicates are allowed.
     */
    private LinkedList<GeoCoordinate> coordinates;

    public PolylineImpl() {
        this.coordinates = new LinkedList<>();
    }

    public static  PolylineImpl wrap(GeoPolyline polyline) {
        if (polylineFactory != null) {
            return polylineFactory.create(polyline);
        }
        return null;
    }

    public static void setFactories(ObjectFactory<GeoPolyline, PolylineImpl> factory, ObjectAccessor<GeoPolyline, PolylineImpl> accessor) {
        polylineFactory = factory;
        polylineAccessor = accessor;
    }

    public void clear() {
        coordinates.clear();
    }

    public double getSize() {
        return coordinates.size();
    }

    /**
     * Fewer than two points give null. Example: points (10,20) and (5,30) give a top-left corner
     * of (10,20) and a bottom-right corner of (5,30). The starting values are the coordinate
     * limits, so any valid point replaces them.
     */
    public GeoBoundingBox getBoundingBox() {
        if (coordinates != null && coordinates.size() >= 2) {
            double minLat = 90;
            double maxLat = -90;
            double minLon = 180;
            double maxLon = -180;
            for (GeoCoordinate coordinate : coordinates) {
                minLat = Math.min(coordinate.getLatitude(), minLat);
                maxLat = Math.max(coordinate.getLatitude(), maxLat);
                minLon = Math.min(coordinate.getLongitude(), minLon);
                maxLon = Math.max(coordinate.getLongitude(), maxLon);
            }
            return new GeoBoundingBox(new GeoCoordinate(maxLat, minLon), new GeoCoordinate(minLat, maxLon));
        }
        return null;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param obj the reference object with which to compare
     * @return true if obj is "equal to" this instance; false otherwise
     */
    @Override
    public boolean equals(Object obj) {
        // GeoPolyline, GeoPolygon and PolylineImpl operands are accepted, and the point lists are
        // compared in order through List.equals. Because PolygonImpl is a PolylineImpl, a polygon
        // and a polyline with the same points compare equal.
        if (this == obj) {
            return true;
        }

        PolylineImpl other;
        if (GeoPolyline.class.isInstance(obj)) {
            other = PolylineImpl.wrap((GeoPolyline) obj);
        } else if (GeoPolygon.class.isInstance(obj)) {
            other = PolygonImpl.wrap((GeoPolygon) obj);
        } else if (PolylineImpl.class.isInstance(obj)) {
            other = (PolylineImpl) obj;
        } else {
            return false;
        }

        if (other == null) {
            return false;
        }

        if (coordinates == null) {
            if (other.coordinates != null) {
                return false;
            }
        } else if (!coordinates.equals(other.coordinates)) {
            return false;
        }

        return true;
    }

    /**
     * Returns a hash code for this object.
     *
     * @return a hash code value for this object
     */
    @Override
    public int hashCode() {
        // Depends only on the point list, which matches equals for two PolylineImpl operands.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((coordinates == null) ? 0 : coordinates.hashCode());
        return result;
    }

    // index of the point closest to the given coordinate, -1 if there are no points
    public int nearestIndex(GeoCoordinate geoCoordinate) {
        int idx = -1;
        // The strict comparison keeps the first of several points at the same distance.
        double shortest = Double.MAX_VALUE;
        for (int i = 0; i < getPointCount(); i++) {
            double distance = getPoint(i).distanceTo(geoCoordinate);
            if (distance < shortest) {
                idx = i;
                shortest = distance;
            }
        }
        return idx;
    }

    public GeoCoordinate nearestPoint(GeoCoordinate geoCoordinate) {
        if (nearestIndex(geoCoordinate) < 0) {
            return null;
        }
        return getPoint(nearestIndex(geoCoordinate));
    }

    /**
     * The points are copied into this object's own list, so later changes to the caller's list do
     * not affect it. Null or empty input is rejected.
     */
    public PolylineImpl(List<GeoCoordinate> points) {
        this();
        ArgumentChecks.checkNotNull(points, "GeoCoordinate[] points is null.");
        ArgumentChecks.checkArgument(!points.isEmpty(), "GeoCoordinate[] points is empty.");
        coordinates.addAll(points);
    }

    /**
     * This returns the live list, so any edit made through it changes this polyline.
     */
    public final List<GeoCoordinate> getCoordinates() {
        return coordinates;
    }

    public int getPointCount() {
        return coordinates == null ? 0 : coordinates.size();
    }

    public void addCoordinates(List<GeoCoordinate> points) {
        ArgumentChecks.checkNotNull(points, "GeoCoordinate[] points is null.");
        ArgumentChecks.checkArgument(!points.isEmpty(), "GeoCoordinate[] points is empty.");
        coordinates.addAll(points);
    }

    public void addPoint(GeoCoordinate point) {
        ArgumentChecks.checkNotNull(point, "GeoCoordinate point is null.");
        coordinates.add(point);
    }

    public GeoCoordinate getPoint(int index) {
        if (index < 0 || index >= getPointCount()) {
            throw new IllegalArgumentException("Index is out of bounds.");
        }
        return coordinates.get(index);
    }

    public void insertPoint(GeoCoordinate point, int index) {
        ArgumentChecks.checkNotNull(point, "GeoCoordinate point is null.");
        // An index equal to the point count appends. Example: with 3 points, index 3 appends and
        // index 4 throws.
        if (index < 0 || index > getPointCount()) {
            throw new IllegalArgumentException("Index is out of bounds.");
        }
        coordinates.add(index, point);
    }

    public void removePoint(int index) {
        // Out-of-range indices are ignored here, whereas getPoint throws for them.
        if (index < 0 || index >= getPointCount()) {
            return;
        }
        coordinates.remove(index);
    }

    /**
     * Checks whether the list holds an equal point rather than testing whether a point lies on the
     * line. PolygonImpl overrides this with an area test.
     */
    public boolean contains(GeoCoordinate coordinate) {
        return coordinates.contains(coordinate);
    }

}
