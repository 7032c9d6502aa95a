/*
 * Data bus event that attaches a NetworkTarget to the base operation status. writeToParcel writes
 * the base state and then the target. The parcel constructor reads the base first and the target
 * second, so these two steps must stay in the same order on both sides.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;
import com.zennevia.extmodule_network_aznow.model.NetworkTarget;

@BusEvent(type = BusEvent.EventType.DATA)
public class TargetParcel extends OperationStatus implements Parcelable {
    /**
     * May be null: writeParcelable accepts null, and readParcelable then returns null in the
     * rebuilt copy.
     */
    private NetworkTarget target;

    public TargetParcel() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(target, flags);
    }

    public NetworkTarget getTarget() {
        return target;
    }

    public void setTarget(NetworkTarget target) {
        this.target = target;
    }

    protected TargetParcel(Parcel in) {
        super(in);
        target = in.readParcelable(NetworkTarget.class.getClassLoader());
    }

    public static final Creator<TargetParcel> CREATOR = new Creator<TargetParcel>() {
        @Override
        public TargetParcel createFromParcel(Parcel in) {
            return new TargetParcel(in);
        }

        @Override
        public TargetParcel[] newArray(int size) {
            return new TargetParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
