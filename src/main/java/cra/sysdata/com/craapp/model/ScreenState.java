/*
 * UI bus event that combines a title, two boolean flags and a User2 action with the base operation
 * status. Its parcel holds only the action: writeToParcel writes nothing else, and the parcel
 * constructor reads only that. As a result, the title, the flags and the base fields of a rebuilt
 * copy are left as the no-argument constructors leave them.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;
import cra.sysdata.com.craapp.models.User2;

@BusEvent(type = BusEvent.EventType.UI)
public class ScreenState extends OperationStatus implements Parcelable {

    private String title;
    private boolean visible;
    private boolean enabled4;
    private User2 action;

    public ScreenState() {
    }


    public boolean isVisible() {
        return visible;
    }


    public boolean isEnabled2() {
        return enabled4;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled4 = enabled;
    }

    public void setAction(User2 action) {
        this.action = action;
    }

    /**
     * Reports success only when the base status is ok and an action is set. For example, a base
     * status that is ok but a null action gives false.
     */
    @Override
    public boolean isOk() {
        return super.isOk() && action != null;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(action, flags);
    }

    public String getTitle() {
        return title;
    }

    public User2 getAction() {
        return action;
    }

    protected ScreenState(Parcel in) {
        action = in.readParcelable(User2.class.getClassLoader());
    }

    public static final Creator<ScreenState> CREATOR = new Creator<ScreenState>() {
        @Override
        public ScreenState createFromParcel(Parcel in) {
            return new ScreenState(in);
        }

        @Override
        public ScreenState[] newArray(int size) {
            return new ScreenState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
