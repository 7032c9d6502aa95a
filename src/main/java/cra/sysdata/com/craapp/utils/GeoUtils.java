/*
 * Builds the smallest HERE bounding box around a list of coordinates or an array of Android
 * locations. createBoundingBox turns each location into a coordinate and hands the list to
 * getBoundingBox.
 */
package cra.sysdata.com.craapp.utils;

import android.location.Location;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * Riquadri geografici per lo zoom della mappa: il più piccolo riquadro che contiene tutti i punti.
 * Una lista vuota o null dà null.
 */
public class GeoUtils {

    private GeoUtils() {
    }

    public static GeoBoundingBox getBoundingBox(List<GeoCoordinate> coordinates) {
        if (coordinates == null || coordinates.isEmpty()) {
            return null;
        }
        // The start values are the opposite extremes, so the first point sets all four edges. For
        // example, points (45, 9) and (44, 11) give north 45, south 44, west 9 and east 11, which
        // makes the corners (45, 9) and (44, 11).
        double north = -90, south = 90, west = 180, east = -180;
        for (GeoCoordinate c : coordinates) {
            north = Math.max(north, c.getLatitude());
            south = Math.min(south, c.getLatitude());
            west = Math.min(west, c.getLongitude());
            east = Math.max(east, c.getLongitude());
        }
        return new GeoBoundingBox(new GeoCoordinate(north, west), new GeoCoordinate(south, east));
    }

    public static GeoBoundingBox createBoundingBox(Location[] locations) {
        List<GeoCoordinate> coordinates = new ArrayList<>();
        // A null array and any null entries are skipped. If nothing is left, the empty list makes
        // getBoundingBox return null.
        if (locations != null) {
            for (Location location : locations) {
                if (location != null) {
                    coordinates.add(new GeoCoordinate(location.getLatitude(), location.getLongitude()));
                }
            }
        }
        return getBoundingBox(coordinates);
    }
}
