/*
 * Holds one link object mapped from JSON through Gson's SerializedName names (accepted types,
 * href, method, title and type) and compares links by value. For the string fields, equals treats
 * null and the empty string as the same value, and hashCode stays consistent with that because an
 * empty string hashes to 0, as null does here.
 */
package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApiLink {
    
    /**
     * Starts as an empty list rather than null, so a link built without parsing has an accept list
     * to compare.
     */
    @SerializedName("accept")
    private List<String> accept = new ArrayList<String>();
    
    @SerializedName("href")
    private String href;

    @SerializedName("method")
    private String method;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ApiLink other = (ApiLink)obj;
        // List.equals is used, so order and duplicates count: [a, b] and [b, a] are different
        // links.
        if (accept == null) {
            if (other.accept != null)
                return false;
        } else if (!accept.equals(other.accept))
            return false;
        // This pattern repeats for each string field: a null here matches a null or empty value
        // there, and a non-null value is compared with the other side's null read as "". So href
        // "" here equals href null there, in either direction.
        if (href == null) {
            if (!TextUtils.isEmpty(other.href))
                return false;
        } else if (!href.equals(other.href == null ? "" : other.href))
            return false;
        if (method == null) {
            if (!TextUtils.isEmpty(other.method))
                return false;
        } else if (!method.equals(other.method == null ? "" : other.method))
            return false;
        if (title == null) {
            if (!TextUtils.isEmpty(other.title))
                return false;
        } else if (!title.equals(other.title == null ? "" : other.title))
            return false;
        if (type == null) {
            if (!TextUtils.isEmpty(other.type))
                return false;
        } else if (!type.equals(other.type == null ? "" : other.type))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the usual 31 multiplier, starting from 1, with 0 for each null field.
        result = prime * result + ((accept == null) ? 0 : accept.hashCode());
        result = prime * result + ((href == null) ? 0 : href.hashCode());
        result = prime * result + ((method == null) ? 0 : method.hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }
}
