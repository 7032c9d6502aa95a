// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// A point on the earth: latitude, longitude and altitude in degrees and metres.
package com.here.android.mpa.common;

public class GeoCoordinate {
    private static final double EARTH_RADIUS_METERS = 6371000.0;
    private double mLatitude;
    private double mLongitude;
    private double mAltitude;

    public GeoCoordinate(double latitude, double longitude) {
        this(latitude, longitude, 0.0);
    }

    public GeoCoordinate(double latitude, double longitude, double altitude) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAltitude = altitude;
    }

    public GeoCoordinate(GeoCoordinate other) {
        this(other.mLatitude, other.mLongitude, other.mAltitude);
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getAltitude() {
        return mAltitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public boolean isValid() {
        return mLatitude >= -90 && mLatitude <= 90 && mLongitude >= -180 && mLongitude <= 180;
    }

    /** The great-circle distance in metres. */
    public double distanceTo(GeoCoordinate other) {
        double lat1 = Math.toRadians(mLatitude);
        double lat2 = Math.toRadians(other.mLatitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(other.mLongitude - mLongitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoCoordinate)) {
            return false;
        }
        GeoCoordinate other = (GeoCoordinate) o;
        return mLatitude == other.mLatitude && mLongitude == other.mLongitude && mAltitude == other.mAltitude;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new double[] {mLatitude, mLongitude, mAltitude});
    }

    @Override
    public String toString() {
        return mLatitude + "," + mLongitude;
    }
}
