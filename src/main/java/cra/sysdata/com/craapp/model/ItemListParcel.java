/*
 * Data bus event carrying a list of Notification items together with a flag, a label and a count,
 * on top of the base operation status. After the base state, writeToParcel writes the list, then
 * flagged as one byte, then the label and the count. The parcel constructor reads the same four
 * values in that order.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.OperationStatus;
import bus.api.BusEvent;
import cra.sysdata.com.craapp.models.Notification;

import java.util.ArrayList;
import java.util.List;

@BusEvent(type = BusEvent.EventType.DATA)
public class ItemListParcel extends OperationStatus implements Parcelable {

    /**
     * The count field is set on its own through setCount and is not derived from items, so it can
     * differ from the list size.
     */
    private List<Notification> items;
    private boolean flagged;
    private String label;
    private int count;

    public ItemListParcel() {
    }


    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setItems(List<Notification> items) {
        this.items = items;
    }


    public void setCount(int count) {
        this.count = count;
    }


    public void setLabel(String label) {
        this.label = label;
    }


    public List<Notification> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }


    protected ItemListParcel(Parcel in) {
        super(in);
        items = new ArrayList();
        // readList fills a fresh ArrayList and uses Notification's class loader to rebuild each
        // element. A list that was written as null comes back here as an empty list, not as null.
        in.readList(items, Notification.class.getClassLoader());
        flagged = in.readByte() != 0;
        label = in.readString();
        count = in.readInt();
    }

    public static final Creator<ItemListParcel> CREATOR = new Creator<ItemListParcel>() {
        @Override
        public ItemListParcel createFromParcel(Parcel in) {
            return new ItemListParcel(in);
        }

        @Override
        public ItemListParcel[] newArray(int size) {
            return new ItemListParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(items);
        dest.writeByte((byte) (flagged ? 1 : 0));
        dest.writeString(label);
        dest.writeInt(count);
    }
}
