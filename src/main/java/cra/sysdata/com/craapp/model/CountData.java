/*
 * Carries an integer count as a DATA bus event alongside the status inherited from
 * OperationStatus, with parceling handed to the superclass.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import bus.api.BusEvent;
import app.model.parcel.OperationStatus;

@BusEvent(type = BusEvent.EventType.DATA)
public class CountData extends OperationStatus implements Parcelable {
    /**
     * Defaults to 0 until setCount is called, and any int is accepted, including negatives.
     */
    private int count;

    protected CountData(Parcel in) {
        super(in);
    }

    public static final Creator<CountData> CREATOR = new Creator<CountData>() {
        @Override
        public CountData createFromParcel(Parcel in) {
            return new CountData(in);
        }

        @Override
        public CountData[] newArray(int size) {
            return new CountData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public CountData() {
    }

    /**
     * Returns 0 because the flattened form is declared to hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
