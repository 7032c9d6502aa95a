/*
 * Adds nothing to BasePropertyHolder: writeToParcel and the parcel constructor only delegate to
 * the parent, so the parcel layout is the parent's alone. Its own CREATOR lets readParcelable
 * rebuild an instance of this type instead of the parent.
 */
package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Simple flag page. It carries only the node type.
 */
public class SimpleFlagViewPropertyHolder extends BasePropertyHolder {

    public SimpleFlagViewPropertyHolder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected SimpleFlagViewPropertyHolder(Parcel in) {
        super(in);
    }

    /**
     * Parcel looks this field up by name through reflection, so it must stay public, static and
     * final and keep the name CREATOR.
     */
    public static final Parcelable.Creator<SimpleFlagViewPropertyHolder> CREATOR = new Parcelable.Creator<SimpleFlagViewPropertyHolder>() {
        @Override
        public SimpleFlagViewPropertyHolder createFromParcel(Parcel source) {
            return new SimpleFlagViewPropertyHolder(source);
        }

        @Override
        public SimpleFlagViewPropertyHolder[] newArray(int size) {
            return new SimpleFlagViewPropertyHolder[size];
        }
    };
}
