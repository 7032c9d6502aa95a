/*
 * Data bus event holding five optional text fields about a contact, each with a getter and a
 * setter. After the base typed-parcelable state, writeToParcel writes name, code, detail, region
 * and remark in that order, and the parcel constructor reads them in the same order. Because all
 * five are strings, swapping two reads would raise no error but would put values into the wrong
 * fields.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.DATA)
public class ContactInfo extends TypedParcelableImpl {

    /**
     * Every field starts null. writeString and readString carry null through a parcel, so an unset
     * field is still null in the rebuilt copy.
     */
    private String name;
    private String code;
    private String detail;
    private String region;
    private String remark;

    public ContactInfo() {
    }


    public String getRemark() {
        return remark;
    }


    public String getRegion() {
        return region;
    }

    public String getCode() {
        return code;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(detail);
        dest.writeString(region);
        dest.writeString(remark);
    }

    protected ContactInfo(Parcel in) {
        super(in);
        name = in.readString();
        code = in.readString();
        detail = in.readString();
        region = in.readString();
        remark = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to allocate arrays of
     * this type when unparcelling.
     */
    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
