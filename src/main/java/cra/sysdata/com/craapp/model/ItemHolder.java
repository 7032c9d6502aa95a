/*
 * Holds one UserInput as a DATA bus event on top of TypedParcelableImpl. The input is supplied
 * through the one-argument constructor and parceled after the superclass state together with its
 * class name, so the Parcel constructor can rebuild it using UserInput's class loader.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import bus.api.BusEvent;
import app.session.store.UserInput;
import app.model.parcel.TypedParcelableImpl;

@BusEvent(type = BusEvent.EventType.DATA)
public class ItemHolder extends TypedParcelableImpl {
    /**
     * Package-private with no setter, so it stays null when the no-argument constructor is used.
     */
    UserInput item;

    public static final Creator<ItemHolder> CREATOR = new Creator<ItemHolder>() {
        @Override
        public ItemHolder createFromParcel(Parcel in) {
            return new ItemHolder(in);
        }

        @Override
        public ItemHolder[] newArray(int size) {
            return new ItemHolder[size];
        }
    };

    public ItemHolder() {
    }

    public UserInput getItem() {
        return item;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.item, flags);
    }

    public ItemHolder(UserInput input) {
        this.item = input;
    }

    protected ItemHolder(Parcel in) {
        super(in);
        // Follows super(in) to match the write order, and a null item written as null reads back
        // as null.
        this.item = in.readParcelable(UserInput.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
