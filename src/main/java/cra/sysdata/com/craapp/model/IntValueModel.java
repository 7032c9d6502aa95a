/*
 * Wraps a single immutable int as a UI bus event built on TypedParcelableImpl. The value is fixed
 * at construction, written after the superclass data, and read back from the same position.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import bus.api.BusEvent;
import app.model.parcel.TypedParcelableImpl;

@BusEvent(type = BusEvent.EventType.UI)
public class IntValueModel extends TypedParcelableImpl {
    private int value;

    /**
     * This is the only public constructor, so every instance built in code has an explicit value,
     * and no setter exists to change it.
     */
    public IntValueModel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    public static final Creator<IntValueModel> CREATOR = new Creator<IntValueModel>() {
        @Override
        public IntValueModel createFromParcel(Parcel in) {
            return new IntValueModel(in);
        }

        @Override
        public IntValueModel[] newArray(int size) {
            return new IntValueModel[size];
        }
    };

    protected IntValueModel(Parcel in) {
        super(in);
        // Reads the int that writeToParcel appended after the superclass fields. Swapping the
        // order would misalign both reads.
        value = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
