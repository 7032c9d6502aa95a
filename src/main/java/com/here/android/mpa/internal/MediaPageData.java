package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.Media;
import com.here.android.mpa.search.MediaCollectionPage;

import java.util.List;

/**
 * One page of a place's media of one kind, as the places service gives it.
 */
abstract class MediaPageData {
    @SerializedName("available")
    private int available;
    @SerializedName("offset")
    private int offset;
    @SerializedName("next")
    private String next;

    /** The page's items as public media objects. */
    abstract List<? extends Media> getItems();

    static MediaCollectionPage<? extends Media> toCollectionPage(MediaPageData data) {
        return data != null ? new MediaCollectionPage<>(data.getItems(), data.available, data.offset) : null;
    }

    static MediaCollectionPage<? extends Media> toMediaPage(MediaPageData data) {
        return toCollectionPage(data);
    }
}
