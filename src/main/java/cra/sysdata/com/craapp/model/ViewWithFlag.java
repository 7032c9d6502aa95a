/*
 * UI bus event pairing a View with a visibility flag, both set at construction. Parceling writes
 * the view only when it implements Parcelable, otherwise null, and then the flag byte. The Parcel
 * constructor reads them back in that order.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public class ViewWithFlag extends TypedParcelableImpl {

	private boolean visible;
	private View view;


	public View getView() {
		return view;
	}

	public ViewWithFlag(boolean visible, View view) {

		this.visible = visible;
		this.view = view;
	}

	public boolean getVisible() {
		return visible;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// A view that does not implement Parcelable is written as null, so after a round trip
		// getView returns null for it.
		dest.writeParcelable(this.view instanceof Parcelable ? (Parcelable) this.view : null, flags);
		// The flag follows the view, so the read side must take the Parcelable before the byte.
		dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
	}

	protected ViewWithFlag(Parcel in) {
		super(in);
		this.view = (View) in.readParcelable( View.class.getClassLoader());
		// Any non-zero byte reads back as true.
		this.visible = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ViewWithFlag> CREATOR = new Parcelable.Creator<ViewWithFlag>() {
		@Override public ViewWithFlag createFromParcel(Parcel source) {
			return new ViewWithFlag(source);
		}

		@Override public ViewWithFlag[] newArray(int size) {
			return new ViewWithFlag[size];
		}
	};
}
