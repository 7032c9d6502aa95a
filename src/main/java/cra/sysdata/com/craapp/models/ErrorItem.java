/*
 * Key/value record stored as a DBFlow model and passed between Android components as a Parcelable;
 * ErrorItemAdapter maps key to the primary-key column.
 */
package cra.sysdata.com.craapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ErrorItem extends BaseModel implements Parcelable {

    /**
     * Primary key of the stored row, so at most one item per key exists in the table.
     */
    private String key;

    private String value;

    // constructors
    public ErrorItem() {
    }

    public ErrorItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    // getter & setter

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // toString

    @Override
    public String toString() {
        return "ErrorItem{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes key then value, and the Parcel constructor must read them in this same order or the
     * two fields swap.
     */
    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    protected ErrorItem (Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    /**
     * Lets Android rebuild items from a Parcel through the protected constructor and allocate
     * typed arrays of them.
     */
    public static final Parcelable.Creator<ErrorItem> CREATOR = new Parcelable.Creator<ErrorItem>() {
        @Override
        public ErrorItem createFromParcel (Parcel source) {return new ErrorItem(source);}

        @Override
        public ErrorItem[] newArray (int size) {return new ErrorItem[size];}
    };
}
