/*
 * Holds the details of an event as a WsResponse subtype. Gson maps its fields by the annotated
 * names, and callers fill them through setters. To parcel it, writeToParcel first lets WsResponse
 * write its own part and then appends this class's fields. The Parcel constructor likewise calls
 * super(in) first and then reads the same fields in the same order. Primitive long fields default
 * to 0 when unset. The boxed latitude, longitude and keyEa go through writeValue and readValue,
 * which carry null across the parcel intact.
 */
package com.zennevia.extmodule_network_aznow.api.message.payload.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.response.WsResponse;

public class EventDetail extends WsResponse {

    /**
     * This is a primitive long, so a policyNumber missing from the JSON stays 0, and so do
     * agencyCode, companyCode and productCode.
     */
    @Expose
    @SerializedName("policyNumber")
    private long policyNumber;

    @Expose
    @SerializedName("agencyCode")
    private long agencyCode;

    @Expose
    @SerializedName("ramoCode")
    private String ramoCode;

    @Expose
    @SerializedName("companyCode")
    private long companyCode;

    @Expose
    @SerializedName("idAmbito")
    private String idAmbito;

    @Expose
    @SerializedName("detailType")
    private String detailType;

    @Expose
    @SerializedName("useCase")
    private String useCase;

    /**
     * This is a boxed Long and stays null until set. Its setter takes a primitive long, so
     * setKeyEa cannot put it back to null.
     */
    @Expose
    @SerializedName("keyEa")
    private Long keyEa;

    @Expose
    @SerializedName("npc")
    private String npc;

    @Expose
    @SerializedName("userType")
    private String userType;

    @Expose
    @SerializedName("eventId")
    private String eventId;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("eventDate")
    private String eventDate;

    @Expose
    @SerializedName("productCode")
    private long productCode;

    @Expose
    @SerializedName("contactPhone")
    private String contactPhone;

    @Expose
    @SerializedName("contactName")
    private String contactName;

    /**
     * Latitude and longitude are boxed Doubles, so "no position" is null rather than 0.0.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;

    @Expose
    @SerializedName("longitude")
    private Double longitude;

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgencyCode(long agencyCode) {
        this.agencyCode = agencyCode;
    }

    public void setCompanyCode(long companyCode) {
        this.companyCode = companyCode;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setIdAmbito(String idAmbito) {
        this.idAmbito = idAmbito;
    }

    /**
     * The argument is autoboxed into the Long field.
     */
    public void setKeyEa(long keyEa) {
        this.keyEa = keyEa;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setNpc(String npc) {
        this.npc = npc;
    }

    public void setPolicyNumber(long policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void setProductCode(long productCode) {
        this.productCode = productCode;
    }

    public void setRamoCode(String ramoCode) {
        this.ramoCode = ramoCode;
    }

    public void setUseCase(String useCase) {
        this.useCase = useCase;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class's data must come first because the Parcel constructor calls super(in)
        // before reading anything here.
        super.writeToParcel(dest, flags);
        // The order from here is userType, npc, policyNumber, agencyCode, companyCode, idAmbito,
        // eventId, eventDate, contactName, contactPhone, latitude, longitude, address, useCase,
        // productCode, ramoCode, detailType, keyEa. It differs from the declaration order, and the
        // constructor must follow it exactly.
        dest.writeString(this.userType);
        dest.writeString(this.npc);
        dest.writeLong(this.policyNumber);
        dest.writeLong(this.agencyCode);
        dest.writeLong(this.companyCode);
        dest.writeString(this.idAmbito);
        dest.writeString(this.eventId);
        dest.writeString(this.eventDate);
        dest.writeString(this.contactName);
        dest.writeString(this.contactPhone);
        // writeValue stores a type tag with the value, or a null tag, so a null Double is
        // preserved.
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeString(this.address);
        dest.writeString(this.useCase);
        dest.writeLong(this.productCode);
        dest.writeString(this.ramoCode);
        dest.writeString(this.detailType);
        dest.writeValue(this.keyEa);
    }

    public EventDetail() {
    }

    /**
     * Reads WsResponse's part through super(in), then this class's fields in writeToParcel's
     * order.
     */
    protected EventDetail(Parcel in) {
        super(in);
        this.userType = in.readString();
        this.npc = in.readString();
        this.policyNumber = in.readLong();
        this.agencyCode = in.readLong();
        this.companyCode = in.readLong();
        this.idAmbito = in.readString();
        this.eventId = in.readString();
        this.eventDate = in.readString();
        this.contactName = in.readString();
        this.contactPhone = in.readString();
        // readValue returns an Object, which is cast back to Double. A null written earlier comes
        // back as null.
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.address = in.readString();
        this.useCase = in.readString();
        this.productCode = in.readLong();
        this.ramoCode = in.readString();
        this.detailType = in.readString();
        // readValue gives null when writeToParcel wrote a null keyEa, so the field returns as null
        // rather than 0.
        Object keyEaValue = in.readValue(Long.class.getClassLoader());
        this.keyEa = keyEaValue == null ? null : (Long)keyEaValue;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<EventDetail> CREATOR = new Parcelable.Creator<EventDetail>() {
        @Override
        public EventDetail createFromParcel(Parcel source) {
            return new EventDetail(source);
        }

        @Override
        public EventDetail[] newArray(int size) {
            return new EventDetail[size];
        }
    };
}
