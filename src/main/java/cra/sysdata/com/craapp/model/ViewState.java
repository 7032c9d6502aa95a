/*
 * Assembles a header, a body and a footer into one UI bus event on top of the OperationStatus
 * state. Header and footer are set and read through accessors. writeToParcel appends the three
 * parts after the superclass data, and the Parcel constructor reads them back in the same order.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import bus.api.BusEvent;
import app.model.parcel.OperationStatus;
import cra.sysdata.com.craapp.models.NotificationInfo;
import cra.sysdata.com.craapp.models.PolicyItem;
import cra.sysdata.com.craapp.models.PolicyItemWrapper;
import cra.sysdata.com.craapp.models.UseCaseDraftEntry;

@BusEvent(type = BusEvent.EventType.UI)
public class ViewState extends OperationStatus implements Parcelable {
    /**
     * NotificationInfo here is the type imported from the models package, not the class of that
     * name declared alongside this one.
     */
    private NotificationInfo header;
    private PolicyItem body;
    private NotificationInfo footer;

    public static final Creator<ViewState> CREATOR = new Creator<ViewState>() {
        @Override
        public ViewState createFromParcel(Parcel in) {
            return new ViewState(in);
        }

        @Override
        public ViewState[] newArray(int size) {
            return new ViewState[size];
        }
    };

    public ViewState() {
    }

    public void setFooter(NotificationInfo footer) {
        this.footer = footer;
    }

    public void setHeader(NotificationInfo header) {
        this.header = header;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each part is written with its class name so the reader can recreate the right type, and
        // null parts are written as null.
        dest.writeParcelable(header, flags);
        dest.writeParcelable(body, flags);
        dest.writeParcelable(footer, flags);
    }

    public NotificationInfo getFooter() {
        return footer;
    }

    public NotificationInfo getHeader() {
        return header;
    }

    protected ViewState(Parcel in) {
        // Reads must follow the header, body, footer order used in writeToParcel, or each field
        // receives the wrong object.
        super(in);
        this.header = in.readParcelable(UseCaseDraftEntry.class.getClassLoader());
        this.body = in.readParcelable(PolicyItem.class.getClassLoader());
        this.footer = in.readParcelable(PolicyItemWrapper.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
