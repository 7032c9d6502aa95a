package com.here.android.mpa.internal;

import com.here.android.mpa.common.GeoBoundingBox;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

/**
 * Helpers for building places requests.
 */
final class RequestUtils {

    private RequestUtils() {
    }

    /** The result class a request subclass declares, such as Place for PlacesRequest<Place>. */
    static Class<?> getResultType(PlacesRequest<?> request) {
        Type type = request.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof ParameterizedType) {
                argument = ((ParameterizedType) argument).getRawType();
            }
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
        }
        return Object.class;
    }

    /** West, south, east and north edges, comma separated. */
    static String formatBoundingBox(GeoBoundingBox box) {
        return String.format(Locale.US, "%f,%f,%f,%f", box.getTopLeft().getLongitude(),
                box.getBottomRight().getLatitude(), box.getBottomRight().getLongitude(),
                box.getTopLeft().getLatitude());
    }

    static String formatImageDimensions(List<ImageDimension> dimensions) {
        StringBuilder result = new StringBuilder();
        if (dimensions != null) {
            for (ImageDimension dimension : dimensions) {
                if (result.length() > 0) {
                    result.append(',');
                }
                result.append(dimension);
            }
        }
        return result.toString();
    }
}
