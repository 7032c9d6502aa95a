package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;
import cra.sysdata.com.craapp.models.PolicyItemWrapper;

/**
 * Data bus event with an int code2. Only the base state is parcelled, so code2 reads 0 in a copy
 * rebuilt from a parcel.
 */
@BusEvent(type = BusEvent.EventType.DATA)
public class CodeParcel extends OperationStatus {

    private int code2;

    public CodeParcel() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public void applyUiToggle(PolicyItemWrapper entry) {

    }


    protected CodeParcel(Parcel in) {
        super(in);
    }

    public static final Creator<CodeParcel> CREATOR = new Creator<CodeParcel>() {
        @Override
        public CodeParcel createFromParcel(Parcel in) {
            return new CodeParcel(in);
        }

        @Override
        public CodeParcel[] newArray(int size) {
            return new CodeParcel[size];
        }
    };

    public int getCode2() {
        return code2;
    }

    public void setCode2(int code2) {
        this.code2 = code2;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
