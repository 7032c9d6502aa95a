/*
 * UI bus event holding a form field's label, value, maximum length and required flag. Its one
 * constructor, which CREATOR calls, fills these fields from a Parcel, and writeToParcel writes
 * them back after the TypedParcelableImpl base data.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public class InputFormState extends TypedParcelableImpl {

    private String label;
    private String value;
    private int maxLength;
    private boolean required;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Write order is label, value, maxLength, required; a Parcel has no field names, so the
        // constructor must read in exactly this sequence.
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeInt(this.maxLength);
        // Example: required true writes byte 1, and the read at construction turns any non-zero
        // byte back into true.
        dest.writeByte(this.required ? (byte) 1 : (byte) 0);
    }

    protected InputFormState(Parcel in) {
        // The base data comes first in the parcel, so it is consumed before the field reads start.
        super(in);
        this.label = in.readString();
        this.value = in.readString();
        this.maxLength = in.readInt();
        this.required = in.readByte() != 0;
    }

    public static final Parcelable.Creator<InputFormState> CREATOR = new Parcelable.Creator<InputFormState>() {
        @Override
        public InputFormState createFromParcel(Parcel source) {
            return new InputFormState(source);
        }

        @Override
        public InputFormState[] newArray(int size) {
            return new InputFormState[size];
        }
    };
}
