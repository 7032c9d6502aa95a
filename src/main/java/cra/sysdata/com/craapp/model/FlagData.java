/*
 * Carries a boolean flag as a DATA bus event with the inherited OperationStatus state. The flag is
 * parceled as one byte after the superclass data.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import bus.api.BusEvent;
import app.model.parcel.OperationStatus;

@BusEvent(type = BusEvent.EventType.DATA)
public class FlagData extends OperationStatus {
    private boolean flag;

    public static final Creator<FlagData> CREATOR = new Creator<FlagData>() {
        @Override
        public FlagData createFromParcel(Parcel in) {
            return new FlagData(in);
        }

        @Override
        public FlagData[] newArray(int size) {
            return new FlagData[size];
        }
    };

    public FlagData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean is encoded as a byte, with true becoming 1 and false becoming 0.
        dest.writeByte((byte) (flag ? 1 : 0));
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    protected FlagData(Parcel in) {
        super(in);
        // Any nonzero byte decodes as true, so the 1 written above yields true and 0 yields false.
        flag = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
