/*
 * Shares one instance whose position field is fixed to null, so isPositionAvailable always returns
 * false and getPosition always returns null; callers that check availability first never reach a
 * position.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.common.GeoCoordinate;

/**
 * The device's last known position. No positioning runs in the map internals, so none is known.
 */
final class LocationSource {
    private static final LocationSource INSTANCE = new LocationSource();
    /**
     * Because this field is final and null, Position objects can be built but none is ever held
     * here.
     */
    private final Position position = null;

    private LocationSource() {
    }

    static LocationSource getInstance() {
        return INSTANCE;
    }

    boolean isPositionAvailable() {
        return position != null;
    }

    Position getPosition() {
        return position;
    }

    /** A position with its accuracy in metres. */
    static final class Position {
        private final GeoCoordinate coordinate;
        private final float latitudeAccuracy;
        private final float longitudeAccuracy;

        /**
         * The accuracies are kept as given, with no check on range or sign.
         */
        Position(GeoCoordinate coordinate, float latitudeAccuracy, float longitudeAccuracy) {
            this.coordinate = coordinate;
            this.latitudeAccuracy = latitudeAccuracy;
            this.longitudeAccuracy = longitudeAccuracy;
        }

        GeoCoordinate getCoordinate() {
            return coordinate;
        }

        float getLatitudeAccuracy() {
            return latitudeAccuracy;
        }

        float getLongitudeAccuracy() {
            return longitudeAccuracy;
        }
    }
}
