/*
 * Bundles a label, a value and the value's declared class as a DATA bus event on
 * TypedParcelableImpl. The static create method fills it: it takes the inherited type tag from one
 * class and stores the other three arguments directly. Getters expose the three fields, and
 * parceling hands off to the superclass.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import bus.api.BusEvent;
import app.model.parcel.TypedParcelableImpl;

@BusEvent(type = BusEvent.EventType.DATA)
public class TypedValue2 extends TypedParcelableImpl {
    private String label;
    /**
     * Stored untyped alongside valueType. create does not check that the value is an instance of
     * that class, so callers must keep the two consistent.
     */
    private Object value;

    private Class valueType;
    public static final Creator<TypedValue2> CREATOR = new Creator<TypedValue2>() {
        @Override
        public TypedValue2 createFromParcel(Parcel in) {
            return new TypedValue2(in);
        }

        @Override
        public TypedValue2[] newArray(int size) {
            return new TypedValue2[size];
        }
    };

    public TypedValue2() {
    }

    /**
     * Builds an instance in one step, since label, value and valueType have no setters. The type tag
     * comes from the given class through setTypeFromClass.
     */
    public static TypedValue2 create(Class type, String label, Object value, Class valueType) {
        TypedValue2 data = new TypedValue2();
        // Sets the inherited type tag first, from the class passed as type, which is separate from
        // valueType. For example, create(A.class, "Amount", 5, Integer.class) tags the object with
        // A and records Integer as the value class.
        data.setTypeFromClass(type);
        data.label = label;
        data.value = value;
        data.valueType = valueType;
        return data;
    }

    public String getLabel() {
        return label;
    }

    public Object getValue() {
        return value;
    }

    public Class getValueType() {
        return valueType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected TypedValue2(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
