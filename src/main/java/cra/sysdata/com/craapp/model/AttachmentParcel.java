/*
 * Data bus event with no fields of its own, so its parcel holds only what the base operation
 * status writes. The creator rebuilds it through the protected parcel constructor, which passes
 * the parcel straight to the base.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.OperationStatus;
import app.session.store.FormContext;
import bus.api.BusEvent;
import cra.sysdata.com.craapp.models.PolicyItemWrapper;

@BusEvent(type = BusEvent.EventType.DATA)
public class AttachmentParcel extends OperationStatus {




    public AttachmentParcel() {
    }

    public void applyUiToggle(PolicyItemWrapper entry) {

    }

    public void applyParcelable(FormContext context) {

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected AttachmentParcel(Parcel in) {
        super(in);
    }

    /**
     * Android looks for this public static CREATOR field when unparcelling. newArray only
     * allocates an empty array of the requested size, and createFromParcel does the actual
     * rebuilding.
     */
    public static final Creator<AttachmentParcel> CREATOR = new Creator<AttachmentParcel>() {
        @Override
        public AttachmentParcel createFromParcel(Parcel in) {
            return new AttachmentParcel(in);
        }

        @Override
        public AttachmentParcel[] newArray(int size) {
            return new AttachmentParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
