/*
 * UI bus event carrying one enabled flag, set at construction and parcelled as a single byte after
 * the TypedParcelableImpl base data.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public class ToggleState extends TypedParcelableImpl {

	private boolean enabled;

	public boolean getEnabled() {
		return enabled;
	}

	public ToggleState(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// true writes 1 and false writes 0.
		dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
	}

	protected ToggleState(Parcel in) {
		super(in);
		// Any non-zero byte reads back as true, after the base data has been consumed.
		this.enabled = in.readByte() != 0;
	}

	public static final Parcelable.Creator<ToggleState> CREATOR = new Parcelable.Creator<ToggleState>() {
		@Override
		public ToggleState createFromParcel(Parcel source) {
			return new ToggleState(source);
		}

		@Override
		public ToggleState[] newArray(int size) {
			return new ToggleState[size];
		}
	};
}
