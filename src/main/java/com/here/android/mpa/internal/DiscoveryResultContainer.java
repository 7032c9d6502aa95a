/*
 * Holds the search link and the page of results mapped through Gson, and exposes that page as the
 * public DiscoveryResultPage through DiscoveryResultPageData.toPage. equals also accepts a
 * DiscoveryResult, which it turns into a container with fromResult before comparing results and
 * search. hashCode covers the same two fields.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.DiscoveryResult;
import com.here.android.mpa.search.DiscoveryResultPage;

public class DiscoveryResultContainer {
    @SerializedName("search")
    private SearchLink search;

    @SerializedName("results")
    private DiscoveryResultPageData results;

    /**
     * Static, so all instances share it; fromResult reads it.
     */
    private static ObjectFactory<DiscoveryResult, DiscoveryResultContainer> resultFactory;

    static {
        TypeRegistry.register(DiscoveryResult.class);
    }

    static DiscoveryResultContainer fromResult(DiscoveryResult result) {
        // This returns null until a factory is set, and equals then takes the two as unequal.
        return resultFactory != null ? resultFactory.get(result) : null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        
        DiscoveryResultContainer other = null;
        // The exact class is checked, so subclasses of either type end in false.
        if (getClass() == obj.getClass()) {
            other = (DiscoveryResultContainer)obj;
        } else if (DiscoveryResult.class == obj.getClass()) {
            other = fromResult((DiscoveryResult)obj);
        } else {
            return false;
        }
        // fromResult can give null, and without this check the reads of other.results below would
        // throw.
        if (other == null)
            return false;
        if (results == null) {
            if (other.results != null)
                return false;
        } else if (!results.equals(other.results))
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
        result = prime * result + ((results == null) ? 0 : results.hashCode());
        result = prime * result + ((search == null) ? 0 : search.hashCode());
        return result;
    }


    /**
     * Gives null when results is null, because toPage maps null to null.
     */
    public final DiscoveryResultPage getPage() {
        return DiscoveryResultPageData.toPage(results);
    }

    
}
