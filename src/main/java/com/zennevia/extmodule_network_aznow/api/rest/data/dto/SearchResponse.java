/*
 * Carries a list of Notification search results, bound by Gson from the key searchResult, on top
 * of the ApiResult fields. It parcels both: the superclass writes its part first and this class
 * appends the list. CREATOR rebuilds the result as a SearchResponse.
 */
package com.zennevia.extmodule_network_aznow.api.rest.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.model.Notification;
import com.zennevia.extmodule_network_aznow.response.ApiResult;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse extends ApiResult {

    @Expose
    @SerializedName("searchResult")
    private List<Notification> searchResult;

    public SearchResponse() {
        // Default constructor.
    }

    public List<Notification> getSearchResult() {
        return searchResult;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The superclass goes first because the constructor calls super(in) before reading the
        // list, so both sides consume the base fields at the same position.
        super.writeToParcel(dest, i);
        dest.writeList(searchResult);
    }

    protected SearchResponse(Parcel in) {
        super(in);
        // A fresh list passed to readList means a null searchResult comes back empty. The
        // Notification class loader resolves the class name stored with each element.
        searchResult = new ArrayList<Notification>();
        in.readList(searchResult, Notification.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchResponse> CREATOR = new Parcelable.Creator<SearchResponse>() {
        @Override
        public SearchResponse createFromParcel(Parcel source) {
            return new SearchResponse(source);
        }

        @Override
        public SearchResponse[] newArray(int size) {
            return new SearchResponse[size];
        }
    };
}
