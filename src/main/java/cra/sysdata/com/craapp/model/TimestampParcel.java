/*
 * Data bus event holding a long timestamp that is fixed by the constructor. Only the base
 * typed-parcelable state is parcelled, so the timestamp reads 0 in a copy rebuilt from a parcel.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.DATA)
public class TimestampParcel extends TypedParcelableImpl {

    public TimestampParcel(long timestamp) {
        this.timestamp = timestamp;
    }

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Public, unlike the protected parcel constructors of the other classes here, so callers can
     * also build an instance directly from a parcel.
     */
    public TimestampParcel(Parcel in) {
        super(in);
    }

    public static final Creator<TimestampParcel> CREATOR = new Creator<TimestampParcel>() {
        @Override
        public TimestampParcel createFromParcel(Parcel in) {
            return new TimestampParcel(in);
        }

        @Override
        public TimestampParcel[] newArray(int size) {
            return new TimestampParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
