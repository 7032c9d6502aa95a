/*
 * Carries a list of android.location.Address results as a network bus event, on top of the base
 * operation status. The base class writes its part of the parcel first and the list follows. The
 * parcel constructor reads them back in the same order.
 */
package cra.sysdata.com.craapp.model;

import android.location.Address;
import android.os.Parcel;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;

import java.util.List;

@BusEvent(type = BusEvent.EventType.NETWORK)
public class AddressList extends OperationStatus {


    /**
     * Null until setAddresses is called. writeTypedList and createTypedArrayList carry a null list
     * through a parcel as null, so an unset list stays null in the copy.
     */
    private List<Address> addresses;

    public AddressList() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(addresses);
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    protected AddressList(Parcel in) {
        super(in);
        addresses = in.createTypedArrayList(Address.CREATOR);
    }

    public static final Creator<AddressList> CREATOR = new Creator<AddressList>() {
        @Override
        public AddressList createFromParcel(Parcel in) {
            return new AddressList(in);
        }

        @Override
        public AddressList[] newArray(int size) {
            return new AddressList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
