/*
 * NETWORK bus event extending OperationStatus that holds a session's token, session id and active
 * and verified flags. It is built either empty and then filled by setters, or from token, active
 * and verified with the session id left null. After the base status it parcels the four fields in
 * a fixed order.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.NETWORK)
public class SessionInfo extends OperationStatus {

	private String token;
	private boolean active;
	private boolean verified;
	private String sessionId;

	public SessionInfo() {
	}

	public boolean getVerified() {
		return verified;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The parcel layout is token, then the active byte, then the verified byte, then sessionId.
		// The Parcel constructor reads in that order.
		dest.writeString(this.token);
		dest.writeByte(this.active ? (byte) 1 : (byte) 0);
		dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
		dest.writeString(this.sessionId);
	}

	public String getToken() {
		return token;
	}

	public String getSessionId() {
		return sessionId;
	}

	/**
	 * sessionId stays null after this constructor until setSessionId is called.
	 */
	public SessionInfo(String token, boolean active, boolean verified) {
		this.token = token;
		this.active = active;
		this.verified = verified;
	}

	protected SessionInfo(Parcel in) {
		// The base status is read first so the field reads begin where writeToParcel placed them.
		super(in);
		this.token = in.readString();
		// Each flag byte reads as true when it is non-zero; for example, bytes 1 then 0 give
		// active true and verified false.
		this.active = in.readByte() != 0;
		this.verified = in.readByte() != 0;
		this.sessionId = in.readString();
	}

	public static final Parcelable.Creator<SessionInfo> CREATOR = new Parcelable.Creator<SessionInfo>() {
		@Override public SessionInfo createFromParcel(Parcel source) {
			return new SessionInfo(source);
		}

		@Override public SessionInfo[] newArray(int size) {
			return new SessionInfo[size];
		}
	};
}
