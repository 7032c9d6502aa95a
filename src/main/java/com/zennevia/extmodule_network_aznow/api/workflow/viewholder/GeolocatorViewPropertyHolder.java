/*
 * Carries the details of one office picked in a FNOL workflow: identifiers, postal address,
 * contact channels, distance and coordinates. Values arrive through the setters or through Gson,
 * which maps each field to the JSON key in its SerializedName annotation. The object moves between
 * Android components as a Parcel. writeToParcel and the Parcel constructor share a fixed field
 * order after the BasePropertyHolder part, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.zennevia.extmodule_network_aznow.api.workflow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Summary of the agency or office chosen in a FNOL workflow.
 */
public class GeolocatorViewPropertyHolder extends BasePropertyHolder {

    /**
     * Identifier and code of the office. Both stay null when the JSON lacks them, because Gson
     * leaves a field it does not find at its constructor value.
     */
    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("route")
    private String route;

    @Expose
    @SerializedName("postalCode")
    private String postalCode;

    @Expose
    @SerializedName("municipality")
    private String municipality;

    @Expose
    @SerializedName("province")
    private String province;

    @Expose
    @SerializedName("telephone")
    private String telephone;

    @Expose
    @SerializedName("fax")
    private String fax;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("website")
    private String website;

    @Expose
    @SerializedName("facebook")
    private String facebook;

    /**
     * A primitive double, so an absent JSON value leaves 0.0 rather than null. The same holds for
     * latitude and longitude, and a missing value cannot be told apart from a real zero.
     */
    @Expose
    @SerializedName("distance")
    private double distance;

    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    /**
     * Gson and callers using the setters start from this empty instance, where every string is
     * null and every double is 0.0.
     */
    public GeolocatorViewPropertyHolder() {
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its own data first, and the Parcel constructor reads in the same
        // order. A new field must be added at the same position in both methods, or every later
        // value is read from the wrong offset.
        super.writeToParcel(dest, flags);
        dest.writeString(this.uuid);
        dest.writeString(this.code);
        dest.writeString(this.description);
        dest.writeString(this.route);
        dest.writeString(this.postalCode);
        dest.writeString(this.municipality);
        dest.writeString(this.province);
        dest.writeString(this.telephone);
        dest.writeString(this.fax);
        dest.writeString(this.email);
        dest.writeString(this.website);
        dest.writeString(this.facebook);
        // The three doubles go last, after all twelve strings. writeString also carries null,
        // which readString gives back as null.
        dest.writeDouble(this.distance);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected GeolocatorViewPropertyHolder(Parcel in) {
        // Reads the BasePropertyHolder part before this class's fields, matching writeToParcel.
        super(in);
        this.uuid = in.readString();
        this.code = in.readString();
        this.description = in.readString();
        this.route = in.readString();
        this.postalCode = in.readString();
        this.municipality = in.readString();
        this.province = in.readString();
        this.telephone = in.readString();
        this.fax = in.readString();
        this.email = in.readString();
        this.website = in.readString();
        this.facebook = in.readString();
        this.distance = in.readDouble();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * Android looks up this static field by name when it unparcels the type, for instance through
     * Parcel.readParcelable. createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<GeolocatorViewPropertyHolder> CREATOR = new Parcelable.Creator<GeolocatorViewPropertyHolder>() {
        @Override
        public GeolocatorViewPropertyHolder createFromParcel(Parcel source) {
            return new GeolocatorViewPropertyHolder(source);
        }

        @Override
        public GeolocatorViewPropertyHolder[] newArray(int size) {
            // Only allocates an array of the requested size with every slot null, as Parcelable
            // array reading expects.
            return new GeolocatorViewPropertyHolder[size];
        }
    };
}
