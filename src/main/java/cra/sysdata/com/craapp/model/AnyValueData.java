/*
 * Wraps a single value of any type as a DATA bus event that also carries the status state
 * inherited from OperationStatus. The value is set and read through its accessors, while parceling
 * and unparceling go through the OperationStatus constructor and writeToParcel.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import bus.api.BusEvent;
import app.model.parcel.OperationStatus;

@BusEvent(type = BusEvent.EventType.DATA)
public class AnyValueData extends OperationStatus {
    /**
     * Untyped holder, so callers cast when they read it. It stays null until setValue is called.
     */
    private Object value;

    public AnyValueData() {
    }

    public static final Creator<AnyValueData> CREATOR = new Creator<AnyValueData>() {
        @Override
        public AnyValueData createFromParcel(Parcel in) {
            return new AnyValueData(in);
        }

        @Override
        public AnyValueData[] newArray(int size) {
            return new AnyValueData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    protected AnyValueData(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
