/*
 * Pairs a display title with a Class object as a DATA bus event on TypedParcelableImpl. Instances
 * are built through create, which sets the inherited type tag from one class and stores the title
 * and a separate value class. Both fields are appended to the parcel after the superclass data and
 * read back in the same order, with the class going through Java serialization.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import bus.api.BusEvent;
import app.model.parcel.TypedParcelableImpl;

@BusEvent(type = BusEvent.EventType.DATA)
public class NamedClassRef extends TypedParcelableImpl {

    private String title;
    /**
     * Raw Class so that any type can be referenced. It is only stored and returned, never
     * inspected here.
     */
    private Class valueType;
    public static final Creator<NamedClassRef> CREATOR = new Creator<NamedClassRef>() {
        @Override
        public NamedClassRef createFromParcel(Parcel in) {
            return new NamedClassRef(in);
        }

        @Override
        public NamedClassRef[] newArray(int size) {
            return new NamedClassRef[size];
        }
    };

    public NamedClassRef() {
    }

    /**
     * Builds an instance in one step, since title and valueType have no setters. The type tag comes
     * from the given class through setTypeFromClass.
     */
    public static NamedClassRef create(Class type, String title, Class valueType) {
        NamedClassRef ref = new NamedClassRef();
        ref.setTypeFromClass(type);
        ref.title = title;
        ref.valueType = valueType;
        return ref;
    }

    public String getTitle() {
        return title;
    }

    public Class getValueType() {
        return valueType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        // Class implements Serializable, so the class reference can be written this way, but it
        // must resolve by name when it is read back.
        dest.writeSerializable(valueType);
    }

    protected NamedClassRef(Parcel in) {
        super(in);
        title = in.readString();
        // Reads title before valueType, matching the write order above.
        valueType = (Class) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
