/*
 * Holds a rating count and average that Gson reads from the "count" and "average" keys, or that
 * PlaceData.getRatings builds through the constructor. It is exchanged with the public Ratings
 * through a factory and an accessor stored by setConverters. equals also accepts a Ratings, which
 * it unwraps before comparing.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.Ratings;

public class RatingsData {
    private static ObjectFactory<Ratings, RatingsData> ratingsFactory;
    private static ObjectAccessor<Ratings, RatingsData> ratingsMapper;
    @SerializedName("average")
    private Double average;
    @SerializedName("count")
    private Integer count;

    static {
        TypeRegistry.ensureLoaded(Ratings.class);
    }

    public static void setConverters(ObjectFactory<Ratings, RatingsData> objectFactory,
            ObjectAccessor<Ratings, RatingsData> objectAccessor) {
        ratingsFactory = objectFactory;
        ratingsMapper = objectAccessor;
    }

    /**
     * Needs setConverters to have run; the Ratings is handed to unwrap without a null check.
     */
    static RatingsData toRatingsData(Ratings restriction) {
        return ratingsFactory.unwrap(restriction);
    }

    static Ratings toRatings(RatingsData data) {
        return data != null ? ratingsMapper.wrap(data) : null;
    }

    RatingsData(int count, double average) {
        this.count = Integer.valueOf(count);
        this.average = Double.valueOf(average);
    }

    public final int getCount() {
        // Unboxes the stored Integer; the average getter unboxes its Double the same way.
        return this.count.intValue();
    }

    public final double getAverage() {
        return this.average.doubleValue();
    }

    @Override
    public boolean equals(Object o) {
        RatingsData other;
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // A public Ratings is compared through its underlying data.
        if (getClass() == o.getClass()) {
            other = (RatingsData) o;
        } else if (Ratings.class == o.getClass()) {
            other = toRatingsData((Ratings) o);
        } else {
            return false;
        }
        if (this.average == null) {
            if (other.average != null) {
                return false;
            }
        } else if (!this.average.equals(other.average)) {
            return false;
        }
        if (this.count == null) {
            if (other.count != null) {
                return false;
            }
        } else if (!this.count.equals(other.count)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        int hashCode = ((this.average == null ? 0 : this.average.hashCode()) + 31) * 31;
        if (this.count != null) {
            i = this.count.hashCode();
        }
        return hashCode + i;
    }
}
