/*
 * Maps each item of a rating page to a RatingMedia with its average, count and supplier link,
 * while the page counts come from MediaPageData.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.RatingMedia;
import com.here.android.mpa.search.SupplierLink;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of ratings of a place, each from one supplier.
 */
class RatingCollectionAdapter extends MediaPageData {
    @SerializedName("items")
    private List<Item> items;

    @Override
    List<RatingMedia> getItems() {
        List<RatingMedia> result = new ArrayList<>();
        if (items != null) {
            for (Item item : items) {
                // An average or count missing from the JSON stays 0, because Gson leaves primitive
                // fields at their defaults. The supplier goes through DiscoveryItem.toSupplierLink
                // whether or not it was present.
                result.add(new RatingMedia(item.average, item.count, DiscoveryItem.toSupplierLink(item.supplier)));
            }
        }
        return result;
    }

    static class Item {
        @SerializedName("average")
        private double average;
        @SerializedName("count")
        private int count;
        @SerializedName("supplier")
        private DiscoveryItem supplier;
    }
}
