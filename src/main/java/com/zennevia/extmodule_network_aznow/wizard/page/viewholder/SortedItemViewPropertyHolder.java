/*
 * Holds a sorted list page's items and a total string on top of BasePropertyHolder, and carries
 * them through a Parcel with the items first and then the total. The list is written with
 * writeList, which tags each element with its type. It is read back into a fresh ArrayList using
 * the class loader of SortedChecklistItem.
 */
package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.SortedChecklistItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorted list page: the items in order and their total.
 */
public class SortedItemViewPropertyHolder extends BasePropertyHolder {

    @Expose
    @SerializedName("items")
    private List<SortedChecklistItem> items;

    @Expose
    @SerializedName("totEquivalent")
    private String totEquivalent;

    public SortedItemViewPropertyHolder() {
    }

    public void setItems(List<SortedChecklistItem> items) {
        this.items = items;
    }

    public void setTotEquivalent(String totEquivalent) {
        this.totEquivalent = totEquivalent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList writes the size and then each element through writeValue, so every item must
        // be of a type Parcel can write. A null list is written as size -1.
        dest.writeList(this.items);
        dest.writeString(this.totEquivalent);
    }

    protected SortedItemViewPropertyHolder(Parcel in) {
        super(in);
        // readList adds into the list it is given and does not create one, so a new ArrayList is
        // needed here. A list written as null reads back as empty, not null.
        this.items = new ArrayList<>();
        // The class loader lets Parcel find the element class when it rebuilds each item from its
        // type tag.
        in.readList(this.items, SortedChecklistItem.class.getClassLoader());
        this.totEquivalent = in.readString();
    }

    public static final Parcelable.Creator<SortedItemViewPropertyHolder> CREATOR = new Parcelable.Creator<SortedItemViewPropertyHolder>() {
        @Override
        public SortedItemViewPropertyHolder createFromParcel(Parcel source) {
            return new SortedItemViewPropertyHolder(source);
        }

        @Override
        public SortedItemViewPropertyHolder[] newArray(int size) {
            return new SortedItemViewPropertyHolder[size];
        }
    };
}
