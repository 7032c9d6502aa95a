/*
 * Data bus event pairing a NetworkTarget with an int count, both fixed at construction. After the
 * base typed-parcelable state only the target is written, so count reads 0 in a copy rebuilt from
 * a parcel.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;
import com.zennevia.extmodule_network_aznow.model.NetworkTarget;

@BusEvent(type = BusEvent.EventType.DATA)
public class TargetCount extends TypedParcelableImpl {
    private NetworkTarget target;
    private int count;

    public TargetCount(NetworkTarget target, int count) {
        this.target = target;
        this.count = count;
    }


    public int getCount() {
        return count;
    }

    public NetworkTarget getTarget() {
        return target;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the target's class along with its data, so that readParcelable
        // can rebuild it with NetworkTarget's class loader. A null target comes back as null.
        dest.writeParcelable(target, flags);
    }

    protected TargetCount(Parcel in) {
        super(in);
        target = in.readParcelable(NetworkTarget.class.getClassLoader());
    }

    public static final Creator<TargetCount> CREATOR = new Creator<TargetCount>() {
        @Override
        public TargetCount createFromParcel(Parcel in) {
            return new TargetCount(in);
        }

        @Override
        public TargetCount[] newArray(int size) {
            return new TargetCount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
