/*
 * Holds one suggestion parsed by Gson from the title, href and resultType keys. getType maps the
 * result type to an AutoSuggest type. Each of the three static converters builds an AutoSuggest of
 * a fixed type from the item's title and href, so the converter chosen, not resultType, decides
 * the type of the result. Equality and hash cover all three fields.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.AutoSuggest;

import java.util.Objects;

/**
 * One suggestion of a suggestion answer; its result type tells a place, a search or a query.
 */
class AutoSuggestItem {
    @SerializedName("title")
    private String title;
    @SerializedName("href")
    private String href;
    @SerializedName("resultType")
    private String resultType;

    AutoSuggest.Type getType() {
        if ("place".equals(resultType)) {
            return AutoSuggest.Type.PLACE;
        } else if ("category".equals(resultType) || "chain".equals(resultType)) {
            return AutoSuggest.Type.SEARCH;
        } else if ("query".equals(resultType)) {
            return AutoSuggest.Type.QUERY;
        }
        // Any other value, and a missing resultType, give UNKNOWN; the comparisons are
        // case-sensitive, so Place also gives UNKNOWN.
        return AutoSuggest.Type.UNKNOWN;
    }

    static AutoSuggest toAutoSuggestPlace(AutoSuggestItem item) {
        return new AutoSuggest(AutoSuggest.Type.PLACE, item.title, item.href);
    }

    static AutoSuggest toAutoSuggestSearch(AutoSuggestItem item) {
        return new AutoSuggest(AutoSuggest.Type.SEARCH, item.title, item.href);
    }

    static AutoSuggest toAutoSuggestQuery(AutoSuggestItem item) {
        return new AutoSuggest(AutoSuggest.Type.QUERY, item.title, item.href);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AutoSuggestItem)) {
            return false;
        }
        AutoSuggestItem other = (AutoSuggestItem) o;
        return Objects.equals(title, other.title) && Objects.equals(href, other.href)
                && Objects.equals(resultType, other.resultType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, href, resultType);
    }
}
