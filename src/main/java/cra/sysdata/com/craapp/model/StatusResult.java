/*
 * Data bus event whose only state is the base status key, chosen once in the constructor.
 * Parcelling is left entirely to the base class.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.DATA)
public class StatusResult extends OperationStatus {

    /**
     * Passing true sets the key "base.status.fail", and passing false sets "base.status.ok". There
     * is no public no-argument constructor, so every directly built instance gets one of these two
     * keys.
     */
    public StatusResult(boolean dontExit) {
       setStatusKey(dontExit ? "base.status.fail" : "base.status.ok");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }


    protected StatusResult(Parcel in) {
        super(in);
    }

    public static final Creator<StatusResult> CREATOR = new Creator<StatusResult>() {
        @Override
        public StatusResult createFromParcel(Parcel in) {
            return new StatusResult(in);
        }

        @Override
        public StatusResult[] newArray(int size) {
            return new StatusResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
