/*
 * Holds a layout position for a draft alongside the base operation status, set and read through
 * plain accessors. Parcel writing and reading both go through the base class alone, which keeps
 * the two sides in the same order.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;
import cra.sysdata.com.craapp.models.PolicyItemWrapper;

/**
 * Data bus event with the draft's layout position. Only the base state is parcelled, so
 * draftPosition reads 0 in a copy rebuilt from a parcel.
 */
@BusEvent(type = BusEvent.EventType.DATA)
public class CodeParcel extends OperationStatus {

    /**
     * Starts at 0 on a new instance. Nothing here bounds the value, so the setter accepts any int,
     * negatives included.
     */
    private int draftPosition;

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

    public int getDraftPosition() {
        return draftPosition;
    }

    public void setDraftPosition(int draftPosition) {
        this.draftPosition = draftPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
