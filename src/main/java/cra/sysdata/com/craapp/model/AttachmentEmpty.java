/*
 * Data bus event that carries nothing beyond the base operation status. Its parcel form is exactly
 * what the base class writes, and the parcel constructor hands the whole parcel to the base to
 * read back.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.OperationStatus;
import app.session.store.FormContext;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.DATA)
public class AttachmentEmpty extends OperationStatus {


    public AttachmentEmpty() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected AttachmentEmpty(Parcel in) {
        super(in);
    }

    /**
     * Android uses this creator to rebuild instances and arrays of this type when unparcelling.
     */
    public static final Creator<AttachmentEmpty> CREATOR = new Creator<AttachmentEmpty>() {
        @Override
        public AttachmentEmpty createFromParcel(Parcel in) {
            return new AttachmentEmpty(in);
        }

        @Override
        public AttachmentEmpty[] newArray(int size) {
            return new AttachmentEmpty[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
