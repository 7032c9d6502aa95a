/*
 * Gson fills each field from the matching key of a place's media object. A key that is absent
 * leaves its field, and so its getter's result, null.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;

/**
 * A place's media: editorials, images, ratings and reviews, one page each.
 */
class MediaData {
    @SerializedName("editorials")
    private EditorialCollectionAdapter editorials;
    @SerializedName("images")
    private ImageCollectionAdapter images;
    @SerializedName("ratings")
    private RatingCollectionAdapter ratings;
    @SerializedName("reviews")
    private ReviewCollectionAdapter reviews;

    /**
     * The result can go to MediaPageData.toCollectionPage, which turns a null page into null.
     */
    MediaPageData getEditorials() {
        return editorials;
    }

    MediaPageData getImages() {
        return images;
    }

    MediaPageData getRatings() {
        return ratings;
    }

    MediaPageData getReviews() {
        return reviews;
    }
}
