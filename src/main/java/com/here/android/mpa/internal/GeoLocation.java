/*
 * Holds a place's position and address text as parsed by Gson and converts them into a Location.
 * The position array is read as latitude at index 0 and longitude at index 1, and entries past the
 * second are ignored. Equality compares the array by content and the address through AddressText,
 * whose equality and hash use only its text.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.search.Address;
import com.here.android.mpa.search.Location;

import java.util.Arrays;
import java.util.Objects;

/**
 * Where a place is: its position as [latitude, longitude] and its address text.
 */
class GeoLocation {
    @SerializedName("position")
    private double[] position;
    @SerializedName("address")
    private AddressText address;

    static Location toLocation(GeoLocation data) {
        // Null data, a missing position or one with fewer than two numbers gives no Location; for
        // example, [52.5] returns null, while [52.5, 13.4] gives that coordinate.
        if (data == null || data.position == null || data.position.length < 2) {
            return null;
        }
        return new Location(new GeoCoordinate(data.position[0], data.position[1]),
                new Address(data.address != null ? NullSafeStrings.orEmpty(data.address.text) : ""));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoLocation)) {
            return false;
        }
        GeoLocation other = (GeoLocation) o;
        return Arrays.equals(position, other.position) && Objects.equals(address, other.address);
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(position) + Objects.hashCode(address);
    }

    /** An address as one text. */
    static class AddressText {
        @SerializedName("text")
        private String text;

        @Override
        public boolean equals(Object o) {
            return o instanceof AddressText && Objects.equals(text, ((AddressText) o).text);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(text);
        }
    }
}
