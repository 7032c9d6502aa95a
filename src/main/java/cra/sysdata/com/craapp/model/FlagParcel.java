/*
 * Data bus event with a text label and two boolean flags, on top of the base operation status.
 * writeToParcel writes the text first, then checked and active as one byte each. The parcel
 * constructor reads these three values back in exactly that order.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.DATA)
public class FlagParcel extends OperationStatus {

    private boolean checked;
    private boolean active;
    private String text;

    public FlagParcel() {
    }


    public boolean isChecked() {
        return checked;
    }


    public void setText(String text) {
        this.text = text;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        // Each flag is stored as a single byte, 1 for true and 0 for false, and is read back with
        // the same width.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (active ? 1 : 0));
    }

    public String getText() {
        return text;
    }

    public boolean isActive() {
        return active;
    }

    protected FlagParcel(Parcel in) {
        super(in);
        text = in.readString();
        // Any non-zero byte reads as true, so a written 1 becomes true and a written 0 becomes
        // false.
        checked = in.readByte() != 0;
        active = in.readByte() != 0;
    }

    public static final Creator<FlagParcel> CREATOR = new Creator<FlagParcel>() {
        @Override
        public FlagParcel createFromParcel(Parcel in) {
            return new FlagParcel(in);
        }

        @Override
        public FlagParcel[] newArray(int size) {
            return new FlagParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
