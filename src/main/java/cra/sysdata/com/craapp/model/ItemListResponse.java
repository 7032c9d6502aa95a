/*
 * NETWORK bus event extending OperationStatus that carries a list of NetworkTarget items, set
 * through setItems and read through getItems. Parceling writes the base status and then a typed
 * list, and reading rebuilds the list with NetworkTarget.CREATOR.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;

import com.zennevia.extmodule_network_aznow.model.NetworkTarget;

import java.util.List;

@BusEvent(type = BusEvent.EventType.NETWORK)
public class ItemListResponse extends OperationStatus implements Parcelable {

    private List<NetworkTarget> items;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList records the element count and each element's own data; a null list is
        // written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.items);
    }

    public ItemListResponse() {
    }

    protected ItemListResponse(Parcel in) {
        super(in);
        // The creator passed here must match the element type written, or the elements will not
        // rebuild.
        this.items = in.createTypedArrayList(NetworkTarget.CREATOR);
    }

    public static final Parcelable.Creator<ItemListResponse> CREATOR = new Parcelable.Creator<ItemListResponse>() {
        @Override
        public ItemListResponse createFromParcel(Parcel source) {
            return new ItemListResponse(source);
        }

        @Override
        public ItemListResponse[] newArray(int size) {
            return new ItemListResponse[size];
        }
    };


    /**
     * Returns the held list itself, so changes made by the caller show up in this object.
     */
    public List<NetworkTarget> getItems() {
        return items;
    }

    public void setItems(List<NetworkTarget> items) {
        this.items = items;
    }
}
