package com.here.android.mpa.internal;

import android.graphics.PointF;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPolygon;
import com.here.android.mpa.common.GeoPolyline;

import java.util.ArrayList;
import java.util.List;

public class PolygonImpl extends PolylineImpl
{

    static {
        // This registers GeoPolygon once, when the class is loaded.
        TypeRegistry.register(GeoPolygon.class);
    }

    private static ObjectFactory<GeoPolygon, PolygonImpl> polygonFactory;
    private static ObjectAccessor<GeoPolygon, PolygonImpl> polygonAccessor;

    public PolygonImpl() {
    }

    public static PolygonImpl wrap(GeoPolygon polygon) {
        // This returns null until setPolygonFactories has been called.
        if (polygonFactory != null) {
            return polygonFactory.create(polygon);
        }
        return null;
    }

    public PolygonImpl(List<GeoCoordinate> points) {
        super(points);
    }

    public static  void setPolygonFactories(ObjectFactory<GeoPolygon, PolygonImpl> factory, ObjectAccessor<GeoPolygon, PolygonImpl> accessor) {
        polygonFactory = factory;
        polygonAccessor = accessor;
    }

    public static GeoPolyline toPolyline(PolygonImpl polygon) {
        // The list is copied so that closing the ring does not change this polygon. It throws on
        // an empty polygon.
        List<GeoCoordinate> coordinates = new ArrayList<>(polygon.getCoordinates());
        coordinates.add(coordinates.get(0));
        return new GeoPolyline(coordinates);
    }

    /**
     * Returns whether this {@link com.here.android.mpa.common.GeoPolygon}
     * contains the given {@link com.here.android.mpa.common.GeoCoordinate}.
     *
     * @param coordinate to test
     * @return true if contained inside the polygon
     */
    @Override
    public boolean contains(GeoCoordinate coordinate) {

        // The bounding box is a quick reject before the edge count. Fewer than two points give no
        // box and enclose no area, so nothing is inside.
        if (getBoundingBox() == null || !getBoundingBox().contains(coordinate))
            return false;

        // Start from the opposite extremes so the first point replaces both.
        double minLong = 180, maxLong = -180;

        for (GeoCoordinate g : getCoordinates()) {
            if (g.getLongitude() <= minLong)
                minLong = g.getLongitude();

            if (g.getLongitude() >= maxLong)
                maxLong = g.getLongitude();
        }

        double delta = maxLong - minLong;

        PointF p1 = new PointF((float) coordinate.getLongitude(),
                (float) coordinate.getLatitude());

        // The test segment runs diagonally from the point, with its length set by the polygon's
        // longitude span. Lon/lat are treated as planar float coordinates.
        PointF p2 = new PointF((float) (coordinate.getLongitude() + delta),
                (float) (coordinate.getLatitude() + delta));

        int intersectCount = 0;

        for (int j = 0; j < getPointCount(); j++) {

            GeoCoordinate q1 = getPoint(j);

            // The last edge wraps back to the first point, so the ring is closed without a
            // repeated vertex.
            GeoCoordinate q2 = j == getPointCount() - 1 ? getPoint(0)
                    : getPoint(j + 1);

            PointF crossing = SegmentIntersect.intersect(new PointF(
                            (float) q1.getLongitude(), (float) q1.getLatitude()), new PointF(
                            (float) q2.getLongitude(), (float) q2.getLatitude()), p1, p2
                    );

            // A vertex lying on the test line counts on one side only, so it is crossed once at most.
            float s1 = ((float) q1.getLongitude() - (float) q1.getLatitude()) - (p1.x - p1.y);
            float s2 = ((float) q2.getLongitude() - (float) q2.getLatitude()) - (p1.x - p1.y);

            if (crossing != null && (s1 > 0) != (s2 > 0)) {
                intersectCount++;
            }
        }
 
        // An odd number of edge crossings means the point is inside.
        return (intersectCount % 2) != 0;
    }
}
