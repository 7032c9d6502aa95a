package com.here.android.mpa.internal;

import com.here.android.mpa.search.Media;

import java.util.Collections;
import java.util.List;

/**
 * A page of media whose kind is not known; it holds no items.
 */
class MediaCollectionAdapter extends MediaPageData {

    @Override
    List<Media> getItems() {
        return Collections.emptyList();
    }
}
