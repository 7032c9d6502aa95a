/*
 * Network bus event that adds nothing to the base operation status. Writing a parcel and reading
 * one back both delegate entirely to the base class.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.NETWORK)
public class NetworkNull extends OperationStatus {

    public NetworkNull() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }


    protected NetworkNull(Parcel in) {
        super(in);
    }

    /**
     * Required by Android for unparcelling. createFromParcel builds an instance from the parcel,
     * and newArray allocates an empty array of the given size.
     */
    public static final Creator<NetworkNull> CREATOR = new Creator<NetworkNull>() {
        @Override
        public NetworkNull createFromParcel(Parcel in) {
            return new NetworkNull(in);
        }

        @Override
        public NetworkNull[] newArray(int size) {
            return new NetworkNull[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
