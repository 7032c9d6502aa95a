package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.ReviewMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of reviews of a place.
 */
class ReviewCollectionAdapter extends MediaPageData {
    @SerializedName("items")
    private List<Item> items;

    @Override
    List<ReviewMedia> getItems() {
        List<ReviewMedia> result = new ArrayList<>();
        if (items != null) {
            for (Item item : items) {
                result.add(new ReviewMedia(NullSafeStrings.orEmpty(item.title), NullSafeStrings.orEmpty(item.description)));
            }
        }
        return result;
    }

    static class Item {
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
    }
}
