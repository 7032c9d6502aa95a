/*
 * Network bus event holding a host name and a port number, both fixed by the constructor because
 * there are no setters. They are parcelled after the base typed-parcelable state, host as a string
 * and then port as an int, and are read back in that order.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.NETWORK)
public class HostPort extends TypedParcelableImpl {

    private String host;
    private int port;

    /**
     * Stores the values as given: a null host or any int port is kept without checks.
     */
    public HostPort(String host, int port) {
        this.host = host;
        this.port = port;
    }


    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(host);
        dest.writeInt(port);
    }

    protected HostPort(Parcel in) {
        super(in);
        host = in.readString();
        port = in.readInt();
    }

    public static final Creator<HostPort> CREATOR = new Creator<HostPort>() {
        @Override
        public HostPort createFromParcel(Parcel in) {
            return new HostPort(in);
        }

        @Override
        public HostPort[] newArray(int size) {
            return new HostPort[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
