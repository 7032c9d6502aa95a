/*
 * Network bus event that holds an Incident payload next to the base operation status. Only the
 * base state is parcelled, so payload is null in a copy rebuilt from a parcel. The original
 * instance still returns whatever setPayload stored.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.Incident;

@BusEvent(type = BusEvent.EventType.NETWORK)
public class NetworkSession extends OperationStatus {

    /**
     * Null until setPayload is called. The getter returns the same reference that was set.
     */
    private Incident payload;

    public NetworkSession() {
    }

    public void setPayload(Incident payload) {
        this.payload = payload;
    }

    public Incident getPayload() {
        return payload;
    }


    protected NetworkSession(Parcel in) {
        super(in);
    }

    public static final Creator<NetworkSession> CREATOR = new Creator<NetworkSession>() {
        @Override
        public NetworkSession createFromParcel(Parcel in) {
            return new NetworkSession(in);
        }

        @Override
        public NetworkSession[] newArray(int size) {
            return new NetworkSession[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
