/*
 * Turns the items array of an image page, as Gson reads it, into public ImageMedia objects, while
 * the page counts come from MediaPageData.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.ImageMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of images of a place.
 */
class ImageCollectionAdapter extends MediaPageData {
    @SerializedName("items")
    private List<Item> items;

    @Override
    List<ImageMedia> getItems() {
        // A missing items array gives an empty list, not null, and a null src becomes an empty
        // string, so each item still yields one ImageMedia.
        List<ImageMedia> result = new ArrayList<>();
        if (items != null) {
            for (Item item : items) {
                result.add(new ImageMedia(NullSafeStrings.orEmpty(item.src)));
            }
        }
        return result;
    }

    static class Item {
        @SerializedName("src")
        private String src;
    }
}
