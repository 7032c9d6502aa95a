/*
 * Parcelable page holder that adds no state of its own: writing and reading both pass straight to
 * BasePropertyHolder, so its parcel is exactly the base's, and CREATOR rebuilds it through the
 * protected Parcel constructor.
 */
package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Toggle page. It carries only the node type.
 */
public class ToggleViewPropertyHolder extends BasePropertyHolder {

    public ToggleViewPropertyHolder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only what the base writes, so any field added here must be written here and read
        // back in the Parcel constructor in the same order.
        super.writeToParcel(dest, flags);
    }

    protected ToggleViewPropertyHolder(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ToggleViewPropertyHolder> CREATOR = new Parcelable.Creator<ToggleViewPropertyHolder>() {
        @Override
        public ToggleViewPropertyHolder createFromParcel(Parcel source) {
            return new ToggleViewPropertyHolder(source);
        }

        @Override
        public ToggleViewPropertyHolder[] newArray(int size) {
            return new ToggleViewPropertyHolder[size];
        }
    };
}
