/*
 * Defines a UI bus event with no fields of its own, based on TypedParcelableImpl, and both parcel
 * directions defer entirely to that superclass.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import bus.api.BusEvent;
import app.model.parcel.TypedParcelableImpl;

@BusEvent(type = BusEvent.EventType.UI)
public class EmptyDataModel extends TypedParcelableImpl {

    public EmptyDataModel() {
    }

    public static final Creator<EmptyDataModel> CREATOR = new Creator<EmptyDataModel>() {
        @Override
        public EmptyDataModel createFromParcel(Parcel in) {
            return new EmptyDataModel(in);
        }

        @Override
        public EmptyDataModel[] newArray(int size) {
            return new EmptyDataModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Called by CREATOR. The superclass reads back whatever its writeToParcel wrote, so both sides
     * must stay in step.
     */
    protected EmptyDataModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
