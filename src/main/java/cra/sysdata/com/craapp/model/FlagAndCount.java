/*
 * UI bus event extending OperationStatus that carries an enabled flag and an integer count, both
 * set at construction. It parcels the base status first, then the flag as one byte and the count
 * as an int, and the Parcel constructor reads them back in that order.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public class FlagAndCount extends OperationStatus {

    private boolean enabled;
    private int count;

    public int getCount() {
        return count;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public FlagAndCount(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Example: enabled true and count 3 write byte 1 and then int 3 after the base data.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.count);
    }

    protected FlagAndCount(Parcel in) {
        // The base status is read first so the flag byte and count line up with the write order.
        super(in);
        // Any non-zero byte reads back as true.
        this.enabled = in.readByte() != 0;
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<FlagAndCount> CREATOR = new Parcelable.Creator<FlagAndCount>() {
        @Override
        public FlagAndCount createFromParcel(Parcel source) {
            return new FlagAndCount(source);
        }

        @Override
        public FlagAndCount[] newArray(int size) {
            return new FlagAndCount[size];
        }
    };
}
