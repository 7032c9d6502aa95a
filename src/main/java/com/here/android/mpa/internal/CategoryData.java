package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.Category;

/**
 * A category of a place, as the places service gives it.
 */
class CategoryData {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    static Category toCategory(CategoryData data) {
        return data != null ? new Category(NullSafeStrings.orEmpty(data.id), NullSafeStrings.orEmpty(data.title)) : null;
    }
}
