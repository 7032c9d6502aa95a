/*
 * UI bus event extending OperationStatus that adds no fields. Parceling and unparceling both pass
 * straight through to the OperationStatus base.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public class EmptyScreen extends OperationStatus {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the OperationStatus data is written, so the Parcel constructor has nothing more to
        // read.
        super.writeToParcel(dest, flags);
    }

    public EmptyScreen() {
    }

    protected EmptyScreen(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<EmptyScreen> CREATOR = new Parcelable.Creator<EmptyScreen>() {
        @Override
        public EmptyScreen createFromParcel(Parcel source) {
            // Rebuilds the event from the base status data alone.
            return new EmptyScreen(source);
        }

        @Override
        public EmptyScreen[] newArray(int size) {
            return new EmptyScreen[size];
        }
    };
}
