/*
 * Declares a GENERIC bus event that holds nothing beyond the OperationStatus state, so the parcel
 * constructor and writeToParcel just pass through to the superclass.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import bus.api.BusEvent;
import app.model.parcel.OperationStatus;

@BusEvent(type = BusEvent.EventType.GENERIC)
public class GenericModel extends OperationStatus implements Parcelable {
    /**
     * Required by the Parcelable contract: Android looks up this public static field to recreate
     * GenericModel objects from a Parcel, and newArray sizes typed arrays for bulk reads.
     */
    public static final Creator<GenericModel> CREATOR = new Creator<GenericModel>() {
        @Override
        public GenericModel createFromParcel(Parcel in) {
            return new GenericModel(in);
        }

        @Override
        public GenericModel[] newArray(int size) {
            return new GenericModel[size];
        }
    };

    public GenericModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected GenericModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
