/*
 * Holds one page of discovery results as mapped through Gson: the items, the next and previous
 * links, the offset and a search link. It converts to and from the public DiscoveryResultPage
 * through static converters installed with setConverters. It turns its items into DiscoveryResult
 * objects on demand and builds follow-up requests from the stored links together with the
 * parameters set through setParameters. The parameters map takes no part in equals or hashCode.
 */
package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.DiscoveryRequest;
import com.here.android.mpa.search.DiscoveryResult;
import com.here.android.mpa.search.DiscoveryResultPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryResultPageData {
    @SerializedName("items")
    private List<DiscoveryItem> items = new ArrayList<DiscoveryItem>();

    @SerializedName("next")
    private String next;

    @SerializedName("offset")
    private Integer offset;

    @SerializedName("previous")
    private String previous;

    @SerializedName("search")
    private SearchLink search;

    /**
     * Starts empty and is replaced whole by setParameters, which keeps the caller's map itself
     * rather than a copy.
     */
    private Map<String, String> parameters = new HashMap<String, String>();
    /**
     * Both converters are static and shared by every page; they stay null until setConverters
     * runs.
     */
    private static ObjectFactory<DiscoveryResultPage, DiscoveryResultPageData> pageFactory;
    private static ObjectAccessor<DiscoveryResultPage, DiscoveryResultPageData> pageConverter;
    static {
        TypeRegistry.register(DiscoveryResultPage.class);
    }

    /**
     * A null page maps to null; any other value needs pageConverter to be installed first.
     */
    static DiscoveryResultPage toPage(DiscoveryResultPageData data) {
        if (data != null) {
            return pageConverter.create(data);
        }
        return null;
    }

    public static void setConverters(ObjectFactory<DiscoveryResultPage, DiscoveryResultPageData> factory,
            ObjectAccessor<DiscoveryResultPage, DiscoveryResultPageData> accessor) {
        pageFactory = factory;
        pageConverter = accessor;
    }

    /**
     * Passes the next link and the shared parameters map to the RequestBuilderFactory singleton.
     * getPreviousRequest sends the same map, so both directions use identical parameters.
     */
    public final DiscoveryRequest getNextRequest() {
        return RequestBuilderFactory.getInstance().createRequest(next, parameters);
    }

    public final DiscoveryRequest getPreviousRequest() {
        return RequestBuilderFactory.getInstance().createRequest(previous, parameters);
    }

    /**
     * A missing offset reads as 0. For example, JSON without an offset field gives 0 here.
     */
    public final int getOffset() {
        return offset != null ? offset.intValue() : 0;
    }

    /**
     * Builds a new list on every call, so changing it does not touch items. A null items list
     * gives an empty list. Items whose type equals the place type string go through toPlaceResult,
     * and all others go through toResult.
     */
    public final List<DiscoveryResult> getResults() {
        List<DiscoveryResult> results = new ArrayList<>();
        if (items != null) {
            for (DiscoveryItem item : items) {
                if(item.getType().contentEquals("urn:nlp-types:place"))
                    results.add(DiscoveryItem.toPlaceResult(item));
                else
                    results.add(DiscoveryItem.toResult(item));
            }
        }
        return results;
    }

    void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        DiscoveryResultPageData other = null;
        if (getClass() == obj.getClass()) {
            other = (DiscoveryResultPageData)obj;
        } else if (DiscoveryResultPage.class == obj.getClass()) {
            other = fromPage((DiscoveryResultPage)obj);
        } else {
            return false;
        }
        // Compared with List.equals, so the order of items counts.
        if (items == null) {
            if (other.items != null)
                return false;
        } else if (!items.equals(other.items))
            return false;
        if (next == null) {
            if (!TextUtils.isEmpty(other.next))
                return false;
        } else if (!next.equals(other.next == null ? "" : other.next))
            return false;
        // offset has no default, so null equals only null. An offset of 0 and a missing offset
        // differ here, even though getOffset reports 0 for both.
        if (offset == null) {
            if (other.offset != null)
                return false;
        } else if (!offset.equals(other.offset))
            return false;
        // As with next, a null previous here matches a null or empty previous there.
        if (previous == null) {
            if (!TextUtils.isEmpty(other.previous))
                return false;
        } else if (!previous.equals(other.previous == null ? "" : other.previous))
            return false;
        if (search == null) {
            if (other.search != null)
                return false;
        } else if (!search.equals(other.search))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((items == null) ? 0 : items.hashCode());
        result = prime * result + ((next == null) ? 0 : next.hashCode());
        result = prime * result + ((offset == null) ? 0 : offset.hashCode());
        result = prime * result + ((previous == null) ? 0 : previous.hashCode());
        result = prime * result + ((search == null) ? 0 : search.hashCode());
        return result;
    }

    /**
     * Relies on pageFactory having been installed through setConverters.
     */
    static DiscoveryResultPageData fromPage(DiscoveryResultPage page) {
        return pageFactory.get(page);
    }
}
