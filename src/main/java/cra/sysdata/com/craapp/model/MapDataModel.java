/*
 * Carries a string-keyed map of parameters as a UI bus event together with the OperationStatus
 * state. The map goes into the parcel after the superclass data and comes back as a HashMap in the
 * Parcel constructor.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import java.util.Map;

import bus.api.BusEvent;
import app.model.parcel.OperationStatus;

@BusEvent(type = BusEvent.EventType.UI)
public class MapDataModel extends OperationStatus {
    /**
     * Held by reference: getParams returns the same map the caller passed in, so changes made on
     * either side are shared.
     */
    private Map<String, Object> params;

    public MapDataModel(Map<String, Object> params) {
        this.params = params;
    }

    public static final Creator<MapDataModel> CREATOR = new Creator<MapDataModel>() {
        @Override
        public MapDataModel createFromParcel(Parcel in) {
            return new MapDataModel(in);
        }

        @Override
        public MapDataModel[] newArray(int size) {
            return new MapDataModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each value must be a type that Parcel.writeValue supports, or writing throws a
        // RuntimeException.
        dest.writeMap(params);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    protected MapDataModel(Parcel in) {
        super(in);
        // readHashMap always builds a HashMap, so a sorted map passed in before parceling comes
        // back without its ordering. The class loader given here resolves any Parcelable values.
        params = in.readHashMap(MapDataModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
