/*
 * Holds a search link mapped through Gson (href, location, a moved flag, title and type) and
 * compares links by value. A converter from DiscoveryRequestModel can be installed with
 * setConverter. The static block registers DiscoveryRequestModel with TypeRegistry when the class
 * is initialized.
 */
package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SearchLink {

    @SerializedName("href")
    private String href;

    @SerializedName("location")
    private GeoLocation location;

    @SerializedName("moved")
    private boolean moved = false;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    /**
     * Static and shared by every SearchLink; it is assigned only through setConverter.
     */
    private static ObjectAccessor<DiscoveryRequestModel, SearchLink> modelConverter;

    static {
        TypeRegistry.register(DiscoveryRequestModel.class);
    }

    public static void setConverter(ObjectAccessor<DiscoveryRequestModel, SearchLink> converter) {
        modelConverter = converter;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SearchLink other = (SearchLink)obj;
        // For each string field, a null here matches null or empty there, and an empty string here
        // matches null there. So "" and null compare equal from either side, and hashCode agrees,
        // because both hash to 0.
        if (href == null) {
            if (!TextUtils.isEmpty(other.href))
                return false;
        } else if (!href.equals(other.href) && !(href.isEmpty() && other.href == null))
            return false;
        if (location == null) {
            if (other.location != null)
                return false;
        } else if (!location.equals(other.location))
            return false;
        // moved starts as false, so a link whose JSON omits it equals one that has moved false.
        if (moved != other.moved)
            return false;
        if (title == null) {
            if (!TextUtils.isEmpty(other.title))
                return false;
        } else if (!title.equals(other.title) && !(title.isEmpty() && other.title == null))
            return false;
        if (type == null) {
            if (!TextUtils.isEmpty(other.type))
                return false;
        } else if (!type.equals(other.type) && !(type.isEmpty() && other.type == null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((href == null) ? 0 : href.hashCode());
        result = prime * result + ((location == null) ? 0 : location.hashCode());
        // A boolean contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
        // gives.
        result = prime * result + (moved ? 1231 : 1237);
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

}
