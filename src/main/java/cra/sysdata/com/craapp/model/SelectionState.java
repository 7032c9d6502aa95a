/*
 * UI bus event extending OperationStatus that carries one AppData selection, set through
 * setSelection. Its parcel holds only the selection, written with flags 0, and the Parcel
 * constructor reads it back with AppData's class loader.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;

import cra.sysdata.com.craapp.model2.AppData;

@BusEvent(type = BusEvent.EventType.UI)
public class SelectionState extends OperationStatus implements Parcelable {

    private AppData selection;

    public void setSelection(AppData selection) {
        this.selection = selection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The selection is written as a Parcelable with its type, so any AppData subtype can
        // round-trip; a null selection is written as null.
        dest.writeParcelable(this.selection, 0);
    }

    public SelectionState() {
    }

    protected SelectionState(Parcel in) {
        // AppData's class loader resolves the stored type; a null written on the other side reads
        // back as null.
        this.selection = in.readParcelable(AppData.class.getClassLoader());
    }

    public static final Creator<SelectionState> CREATOR = new Creator<SelectionState>() {
        @Override public SelectionState createFromParcel(Parcel source) {
            return new SelectionState(source);
        }

        @Override public SelectionState[] newArray(int size) {
            return new SelectionState[size];
        }
    };
}
