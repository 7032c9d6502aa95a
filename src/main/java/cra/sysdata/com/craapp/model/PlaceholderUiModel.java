/*
 * Represents a UI bus event with no data fields of its own, extending TypedParcelable, so its
 * parcel constructor and writeToParcel simply hand off to the superclass.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import bus.api.BusEvent;
import app.model.parcel.TypedParcelable;

@BusEvent(type = BusEvent.EventType.UI)
public class PlaceholderUiModel extends TypedParcelable {

    public PlaceholderUiModel() {
    }

    public static final Creator<PlaceholderUiModel> CREATOR = new Creator<PlaceholderUiModel>() {
        @Override
        public PlaceholderUiModel createFromParcel(Parcel in) {
            return new PlaceholderUiModel(in);
        }

        @Override
        public PlaceholderUiModel[] newArray(int size) {
            return new PlaceholderUiModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected PlaceholderUiModel(Parcel in) {
        super(in);
    }

    /**
     * Zero means the flattened object is declared to hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
