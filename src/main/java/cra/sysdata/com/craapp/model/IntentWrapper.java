/*
 * UI bus event that carries an Intent across a parcel. Its one constructor reads the Intent from a
 * Parcel after the TypedParcelableImpl base data, and getIntent returns the held Intent.
 */
package cra.sysdata.com.craapp.model;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public class IntentWrapper extends TypedParcelableImpl {

	private Intent intent;

	protected IntentWrapper(Parcel in) {
		super(in);
		// Intent's class loader lets readParcelable resolve the stored type; a null written by
		// writeParcelable reads back as null.
		this.intent = in.readParcelable(Intent.class.getClassLoader());
	}

	public Intent getIntent() {
		return intent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The caller's flags are passed on to the Intent's own writing.
		dest.writeParcelable(this.intent, flags);
	}

	public static final Parcelable.Creator<IntentWrapper> CREATOR = new Parcelable.Creator<IntentWrapper>() {
		@Override
		public IntentWrapper createFromParcel(Parcel source) {
			return new IntentWrapper(source);
		}

		@Override
		public IntentWrapper[] newArray(int size) {
			return new IntentWrapper[size];
		}
	};
}
