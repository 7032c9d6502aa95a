/*
 * UI bus event that adds an enabled flag to the base operation status. Only the base state is
 * parcelled, so enabled reads false in a copy rebuilt from a parcel. The original instance keeps
 * the value given to setEnabled.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public class UiToggle extends OperationStatus {

    /**
     * False until setEnabled is called.
     */
    private boolean enabled;

    public UiToggle() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }


    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected UiToggle(Parcel in) {
        super(in);
    }

    public static final Creator<UiToggle> CREATOR = new Creator<UiToggle>() {
        @Override
        public UiToggle createFromParcel(Parcel in) {
            return new UiToggle(in);
        }

        @Override
        public UiToggle[] newArray(int size) {
            return new UiToggle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
