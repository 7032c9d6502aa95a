/*
 * NETWORK bus event describing a place by name, address, description and latitude and longitude,
 * filled through setters on an empty instance. Its parcel order differs from the field declaration
 * order: after the base data come name, latitude, longitude, address and description, and the
 * Parcel constructor reads in that same order.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.NETWORK)
public class PlaceData extends TypedParcelableImpl {

	private String address;
	private String name;
	/**
	 * Coordinates stay at the default 0.0 until they are set, so an unset place reads as 0, 0.
	 */
	private double latitude;
	private double longitude;
	private String description;

	public PlaceData() {}

	public String getAddress() {
		return address;
	}

	public String getName() {
		return name;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getDescription() {
		return description;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// This order must match the reads in the Parcel constructor; swapping name and address on
		// one side only would put each string in the other's field.
		dest.writeString(this.name);
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
		dest.writeString(this.address);
		dest.writeString(this.description);
	}

	protected PlaceData(Parcel in) {
		super(in);
		// The reads mirror the write order, not the declaration order.
		this.name = in.readString();
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();
		this.address = in.readString();
		this.description = in.readString();
	}

	public static final Parcelable.Creator<PlaceData> CREATOR = new Parcelable.Creator<PlaceData>() {
		@Override
		public PlaceData createFromParcel(Parcel source) {
			return new PlaceData(source);
		}

		@Override
		public PlaceData[] newArray(int size) {
			return new PlaceData[size];
		}
	};
}
