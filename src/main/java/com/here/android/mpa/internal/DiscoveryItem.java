/*
 * Holds one link of a places answer, parsed by Gson from the id, title, href and type keys, and
 * converts it into the public result and link types. toPlaceResult and toResult build the same
 * DiscoveryResult apart from its last flag, which is true for the first and false for the second.
 * The link converters return null for a null item, while the two result converters need a non-null
 * one. Equality and hash cover all four fields.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.DiscoveryLink;
import com.here.android.mpa.search.DiscoveryResult;
import com.here.android.mpa.search.ReportingLink;
import com.here.android.mpa.search.SupplierLink;

import java.util.Objects;

/**
 * A link in a places answer: a result, a supplier, a report or a related page.
 */
class DiscoveryItem {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("href")
    private String href;
    @SerializedName("type")
    private String type;

    String getType() {
        return NullSafeStrings.orEmpty(type);
    }

    static DiscoveryResult toPlaceResult(DiscoveryItem item) {
        return new DiscoveryResult(item.id, item.title, item.href, true);
    }

    static DiscoveryResult toResult(DiscoveryItem item) {
        return new DiscoveryResult(item.id, item.title, item.href, false);
    }

    static SupplierLink toSupplierLink(DiscoveryItem item) {
        // The supplier link uses only the id, passed through NullSafeStrings.orEmpty; title, href
        // and type are dropped.
        return item != null ? new SupplierLink(NullSafeStrings.orEmpty(item.id)) : null;
    }

    static DiscoveryLink toDiscoveryLink(DiscoveryItem item) {
        return item != null ? new DiscoveryLink(item.title, item.href) : null;
    }

    static ReportingLink toReportingLink(DiscoveryItem item) {
        return item != null ? new ReportingLink(item.href) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DiscoveryItem)) {
            return false;
        }
        DiscoveryItem other = (DiscoveryItem) o;
        return Objects.equals(id, other.id) && Objects.equals(title, other.title)
                && Objects.equals(href, other.href) && Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, href, type);
    }
}
