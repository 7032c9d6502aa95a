/*
 * UI bus event extending OperationStatus that adds no fields. Its parcel content is exactly the
 * base status data.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public class EmptyUiRecord extends OperationStatus {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing beyond the base, which mirrors the Parcel constructor's single super
        // call.
        super.writeToParcel(dest, flags);
    }

    public EmptyUiRecord() {
    }

    protected EmptyUiRecord(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<EmptyUiRecord> CREATOR = new Parcelable.Creator<EmptyUiRecord>() {
        @Override public EmptyUiRecord createFromParcel(Parcel source) {
            // Reconstructs an instance whose only state is the base status.
            return new EmptyUiRecord(source);
        }

        @Override public EmptyUiRecord[] newArray(int size) {
            return new EmptyUiRecord[size];
        }
    };
}
