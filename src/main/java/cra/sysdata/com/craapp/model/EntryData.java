/*
 * Carries a FormContext as a DATA bus event next to the inherited OperationStatus state.
 * writeToParcel appends the FormContext after the superclass fields, and the Parcel constructor
 * reads them back in that same order.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import bus.api.BusEvent;
import app.session.store.FormContext;
import app.model.parcel.OperationStatus;

@BusEvent(type = BusEvent.EventType.DATA)
public class EntryData extends OperationStatus {
    private FormContext entry;

    public EntryData() {
    }

    public static final Creator<EntryData> CREATOR = new Creator<EntryData>() {
        @Override
        public EntryData createFromParcel(Parcel in) {
            return new EntryData(in);
        }

        @Override
        public EntryData[] newArray(int size) {
            return new EntryData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable also records the concrete class name, so a FormContext subclass can be
        // recreated on read. A null entry is written as null.
        dest.writeParcelable(this.entry, flags);
    }

    public FormContext getEntry() {
        return entry;
    }

    public void setEntry(FormContext entry) {
        this.entry = entry;
    }

    protected EntryData(Parcel in) {
        super(in);
        // Must run after super(in) so that the read position is already past the inherited fields.
        this.entry = in.readParcelable(FormContext.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
