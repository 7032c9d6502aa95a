/*
 * Parcelable DATA bus event that records a class type through its TypedParcelableImpl base and is
 * usually built with forClass.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.DATA)
public class ClassRef extends TypedParcelableImpl {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override   public void writeToParcel(Parcel dest, int flags) {
        // Adds no fields of its own, so the parcel holds only what the base class writes and the
        // Parcel constructor reads back.
        super.writeToParcel(dest, flags);
    }

    public ClassRef() {
    }

    protected ClassRef(Parcel in) {
        super(in);
    }

    public static final Creator<ClassRef> CREATOR = new Creator<ClassRef>() {
        @Override public ClassRef createFromParcel(Parcel source) {
            return new ClassRef(source);
        }

        @Override public ClassRef[] newArray(int size) {
            return new ClassRef[size];
        }
    };

    /**
     * Builds a fresh empty instance on every call and lets the base's setTypeFromClass store the
     * given type.
     */
    public static ClassRef forClass(Class type) {
        ClassRef result = new ClassRef();
        result.setTypeFromClass(type);
        return result;
    }
}
