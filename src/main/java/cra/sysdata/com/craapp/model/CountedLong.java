/*
 * Data bus event pairing a long timeout with an int retry count. Both are fixed at construction
 * because there are no setters. The values travel through a parcel after the base typed-parcelable
 * state.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.DATA)
public class CountedLong extends TypedParcelableImpl {

    private long timeout;
    private int retries;

    /**
     * There are two constructors. The single-argument one below leaves retries at its default, so
     * new CountedLong(5000) gives a timeout of 5000 and 0 retries.
     */
    public CountedLong(long timeout, int retries) {
        this.timeout = timeout;
        this.retries = retries;
    }


    public int getRetries() {
        return retries;
    }

    public long getTimeout() {
        return timeout;
    }


    /**
     * Writes timeout, then retries; the parcel constructor reads them back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(timeout);
        dest.writeInt(retries);
    }

    public CountedLong(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Must read the long before the int, as writeToParcel writes them. Reading them in the other
     * order would misalign the bytes.
     */
    protected CountedLong(Parcel in) {
        super(in);
        timeout = in.readLong();
        retries = in.readInt();
    }

    public static final Creator<CountedLong> CREATOR = new Creator<CountedLong>() {
        @Override
        public CountedLong createFromParcel(Parcel in) {
            return new CountedLong(in);
        }

        @Override
        public CountedLong[] newArray(int size) {
            return new CountedLong[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
