/*
 * Parcelable UI bus event that exposes a label and an enabled flag. CREATOR rebuilds instances
 * through the Parcel constructor, and both directions of the parcel round trip go only through
 * TypedParcelable. This class itself never reads label or enabled from the parcel and never writes
 * them to it.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.TypedParcelable;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public class FormField extends TypedParcelable {

    private String label;

    private boolean enabled;

    public static final Parcelable.Creator<FormField> CREATOR
            = new Parcelable.Creator<FormField>() {

        @Override
        public FormField createFromParcel(Parcel source) {
            return new FormField(source);
        }

        @Override
        public FormField[] newArray(int size) {
            return new FormField[size];
        }
    };

    /**
     * CREATOR.createFromParcel calls this constructor. It must read back exactly what
     * writeToParcel wrote, and here that is only the superclass data.
     */
    public FormField(Parcel in) {
        super(in);
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
