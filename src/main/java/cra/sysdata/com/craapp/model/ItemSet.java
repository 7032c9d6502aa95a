/*
 * NETWORK bus event extending OperationStatus that carries a list of Incident items. It narrows
 * isOk so that success also needs a non-null, non-empty list. It parcels the list with writeList
 * and reads it back into a fresh ArrayList.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;

import com.zennevia.extmodule_network_aznow.model.Incident;

import java.util.ArrayList;
import java.util.List;

@BusEvent(type = BusEvent.EventType.NETWORK)
public class ItemSet extends OperationStatus implements Parcelable {

    private List<Incident> items;

    @Override
    public boolean isOk() {
        // Example: a base status that is ok with an empty list gives false; a null list stops the
        // check before isEmpty is called.
        return super.isOk() && null != items && !items.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList writes each element with its type, so reading needs a class loader that can
        // resolve Incident.
        dest.writeList(this.items);
    }

    public ItemSet() {
    }

    protected ItemSet(Parcel in) {
        super(in);
        // readList adds into an existing list, so one is created first.
        this.items = new ArrayList<Incident>();
        in.readList(this.items, Incident.class.getClassLoader());
    }

    public static final Parcelable.Creator<ItemSet> CREATOR = new Parcelable.Creator<ItemSet>() {
        @Override
        public ItemSet createFromParcel(Parcel source) {
            return new ItemSet(source);
        }

        @Override
        public ItemSet[] newArray(int size) {
            return new ItemSet[size];
        }
    };

    public List<Incident> getItems() {
        return items;
    }

    public void setItems(List<Incident> items) {
        this.items = items;
    }
}
