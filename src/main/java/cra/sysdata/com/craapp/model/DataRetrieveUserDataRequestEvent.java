package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;

/**
 * Evento DATA con i dati di contatto dell'utente (il telefono), indirizzato alla classe indicata
 * dal tipo.
 */
@BusEvent(type = BusEvent.EventType.DATA)
public class DataRetrieveUserDataRequestEvent extends OperationStatus {

    private String tel;

    public DataRetrieveUserDataRequestEvent() {
    }

    /**
     * Vero quando la richiesta è andata a buon fine.
     */
    public boolean success() {
        return isOk();
    }

    /**
     * Vero quando l'evento è indirizzato alla classe indicata.
     */
    public boolean for_(Class clazz) {
        return isTypeOf(clazz);
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tel);
    }

    protected DataRetrieveUserDataRequestEvent(Parcel in) {
        super(in);
        this.tel = in.readString();
    }

    public static final Creator<DataRetrieveUserDataRequestEvent> CREATOR = new Creator<DataRetrieveUserDataRequestEvent>() {
        @Override
        public DataRetrieveUserDataRequestEvent createFromParcel(Parcel source) {
            return new DataRetrieveUserDataRequestEvent(source);
        }

        @Override
        public DataRetrieveUserDataRequestEvent[] newArray(int size) {
            return new DataRetrieveUserDataRequestEvent[size];
        }
    };
}
