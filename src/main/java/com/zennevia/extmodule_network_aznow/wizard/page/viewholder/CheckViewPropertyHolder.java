/*
 * Adds no data of its own to BasePropertyHolder: writeToParcel and the parcel constructor only
 * delegate to the parent, so the parcel layout is exactly the parent's. Its own CREATOR means an
 * instance read back through readParcelable comes back as this type, not as the parent.
 */
package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Check page. It carries only the node type.
 */
public class CheckViewPropertyHolder extends BasePropertyHolder {

    public CheckViewPropertyHolder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected CheckViewPropertyHolder(Parcel in) {
        super(in);
    }

    /**
     * Parcel looks this field up by name when it rebuilds the object, so it must stay public,
     * static and final and keep the name CREATOR.
     */
    public static final Parcelable.Creator<CheckViewPropertyHolder> CREATOR = new Parcelable.Creator<CheckViewPropertyHolder>() {
        @Override
        public CheckViewPropertyHolder createFromParcel(Parcel source) {
            return new CheckViewPropertyHolder(source);
        }

        @Override
        public CheckViewPropertyHolder[] newArray(int size) {
            return new CheckViewPropertyHolder[size];
        }
    };
}
