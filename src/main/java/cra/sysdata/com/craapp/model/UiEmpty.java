/*
 * UI bus event with no fields of its own. Both writing and reading a parcel are handled wholly by
 * the base operation status.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public class UiEmpty extends OperationStatus {


    public UiEmpty() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }


    protected UiEmpty(Parcel in) {
        super(in);
    }

    /**
     * When unparcelling, Android calls createFromParcel to rebuild an instance and newArray to
     * allocate arrays of this type.
     */
    public static final Creator<UiEmpty> CREATOR = new Creator<UiEmpty>() {
        @Override
        public UiEmpty createFromParcel(Parcel in) {
            return new UiEmpty(in);
        }

        @Override
        public UiEmpty[] newArray(int size) {
            return new UiEmpty[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
