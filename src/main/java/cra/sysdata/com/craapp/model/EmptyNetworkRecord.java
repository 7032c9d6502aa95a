/*
 * NETWORK bus event with no fields of its own. Its parcel content is only what TypedParcelableImpl
 * writes, and CREATOR rebuilds it through the protected Parcel constructor.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.NETWORK)
public class EmptyNetworkRecord extends TypedParcelableImpl {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegating keeps writing in step with the base's Parcel constructor, which reads back
        // the same data.
        super.writeToParcel(dest, flags);
    }

    public EmptyNetworkRecord() {
    }

    protected EmptyNetworkRecord(Parcel in) {
        super(in);
    }

    public static final  Parcelable.Creator<EmptyNetworkRecord> CREATOR = new  Parcelable.Creator<EmptyNetworkRecord>() {
        @Override public  EmptyNetworkRecord createFromParcel(Parcel source) {
            // Each parcel yields a new instance that holds only the base data.
            return new  EmptyNetworkRecord(source);
        }

        @Override public  EmptyNetworkRecord[] newArray(int size) {
            return new  EmptyNetworkRecord[size];
        }
    };
}
