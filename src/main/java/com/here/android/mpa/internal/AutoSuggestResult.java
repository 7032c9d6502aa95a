/*
 * Holds the parsed body of a text auto-suggest response and turns it into the public suggestion
 * objects. Gson fills the "results" list, and getSuggestions then converts each entry according to
 * its type.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.AutoSuggest;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder object for PlacesTextAutoSuggestion results.
 */
class AutoSuggestResult {
    /**
     * Starts as an empty list, so when the response has no "results" key, Gson's no-argument
     * construction leaves it empty rather than null.
     */
    @SerializedName("results")
    private List<AutoSuggestItem> results = new ArrayList<AutoSuggestItem>();

    public AutoSuggestResult() {
    }

    /**
     * Builds a new list on each call and never changes the parsed items.
     */
    public final List<AutoSuggest> getSuggestions() {
        List<AutoSuggest> suggestions = new ArrayList<AutoSuggest>();

        Log2.debug("PlacesTextAutoSuggestionResult", "m_autoSuggestions size %d", results.size());
        if (!results.isEmpty()) {
            for (AutoSuggestItem item : results) {
                // Each item goes to the converter for its type. An item whose type is none of the
                // three, including null, is dropped. For example, PLACE, QUERY and one other item
                // give two suggestions.
                if (item.getType() == AutoSuggest.Type.PLACE) {
                    suggestions.add(
                            AutoSuggestItem.toAutoSuggestPlace(item));
                } else if (item.getType() == AutoSuggest.Type.SEARCH) {
                    suggestions.add(
                            AutoSuggestItem.toAutoSuggestSearch(item));
                } else if (item.getType() == AutoSuggest.Type.QUERY) {
                    suggestions.add(
                            AutoSuggestItem.toAutoSuggestQuery(item));
                }
            }
        }
        return suggestions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        AutoSuggestResult other = (AutoSuggestResult) obj;
        // Equality and the hash depend only on the results list, and both allow it to be null.
        if (results == null) {
            if (other.results != null) {
                return false;
            }
        } else if (!results.equals(other.results)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With a null list the hash is 31 * 1 + 0 = 31. Otherwise it is 31 plus the list's hash.
        result = prime * result + (results == null ? 0 : results.hashCode());
        return result;
    }

}
