/*
 * Marks a UI bus event that carries no data of its own beyond the state of TypedParcelable, so it
 * parcels and unparcels purely through the superclass.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import bus.api.BusEvent;
import app.model.parcel.TypedParcelable;

@BusEvent(type = BusEvent.EventType.UI)
public class BlankUiModel extends TypedParcelable {

    public BlankUiModel() {
    }

    /**
     * Android's Parcel machinery finds this public static field by reflection to rebuild
     * instances, so it must keep this exact name and these modifiers.
     */
    public static final Creator<BlankUiModel> CREATOR = new Creator<BlankUiModel>() {
        @Override
        public BlankUiModel createFromParcel(Parcel in) {
            return new BlankUiModel(in);
        }

        @Override
        public BlankUiModel[] newArray(int size) {
            return new BlankUiModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected BlankUiModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
