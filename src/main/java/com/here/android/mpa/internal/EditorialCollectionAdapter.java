/*
 * Reads one page of editorial texts from the items key and turns each item's description into an
 * EditorialMedia, overriding MediaPageData's getItems.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.EditorialMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of editorial texts about a place.
 */
class EditorialCollectionAdapter extends MediaPageData {
    @SerializedName("items")
    private List<Item> items;

    @Override
    List<EditorialMedia> getItems() {
        List<EditorialMedia> result = new ArrayList<>();
        // With no items key the result is an empty list, and a new list is built on every call.
        if (items != null) {
            for (Item item : items) {
                result.add(new EditorialMedia(NullSafeStrings.orEmpty(item.description)));
            }
        }
        return result;
    }

    static class Item {
        @SerializedName("description")
        private String description;
    }
}
