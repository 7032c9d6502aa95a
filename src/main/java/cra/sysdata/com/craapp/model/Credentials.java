/*
 * NETWORK bus event carrying a username, a password and a remember-me flag, set once by the public
 * constructor and read through getters. It parcels these fields after the TypedParcelableImpl base
 * data, and the Parcel constructor reads them back in the same order.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.NETWORK)
public class Credentials extends TypedParcelableImpl {

    private String username;
    private String password;
    private boolean rememberMe;

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public boolean getRememberMe() {
        return rememberMe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Write order is username, password, then the flag; a Parcel has no field names, so the
        // reads must follow this exact sequence.
        dest.writeString(this.username);
        dest.writeString(this.password);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.rememberMe ? (byte) 1 : (byte) 0);
    }

    protected Credentials(Parcel in) {
        // The base data must be consumed first so the field reads start at the right position.
        super(in);
        this.username = in.readString();
        this.password = in.readString();
        // Any non-zero byte reads back as true.
        this.rememberMe = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Credentials> CREATOR = new Parcelable.Creator<Credentials>() {
        @Override public Credentials createFromParcel(Parcel source) {
            return new Credentials(source);
        }

        @Override public Credentials[] newArray(int size) {
            return new Credentials[size];
        }
    };

    public Credentials(String username, String password, boolean rememberMe) {
        this.username = username;
        this.password = password;
        this.rememberMe = rememberMe;
    }
}
