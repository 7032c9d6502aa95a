/*
 * Network bus event with no fields of its own. Its parcel holds only the base typed-parcelable
 * state, which the parcel constructor passes back to the base to read.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.NETWORK)
public class NetworkEmpty extends TypedParcelableImpl {

    public NetworkEmpty() {
    }


    protected NetworkEmpty(Parcel in) {
        super(in);
    }

    /**
     * Android uses this creator to rebuild instances of this type when unparcelling.
     */
    public static final Creator<NetworkEmpty> CREATOR = new Creator<NetworkEmpty>() {
        @Override
        public NetworkEmpty createFromParcel(Parcel in) {
            return new NetworkEmpty(in);
        }

        @Override
        public NetworkEmpty[] newArray(int size) {
            return new NetworkEmpty[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
