/*
 * Network bus event describing a place: city, province and country as text, plus latitude and
 * longitude as doubles. All five are filled through setters after the no-argument constructor.
 * After the base typed-parcelable state, writeToParcel writes city, latitude, longitude, province
 * and country, and the parcel constructor reads them in that order. The parcel order is set by
 * writeToParcel, not by the order in which the fields are declared.
 */
package cra.sysdata.com.craapp.model;

import android.os.Parcel;

import app.model.parcel.TypedParcelableImpl;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.NETWORK)
public class GeoPoint extends TypedParcelableImpl {


    private String city;
    /**
     * Coordinates stay 0.0 when never set, and the setters store any double without range checks.
     */
    private double latitude;
    private double longitude;
    private String province;

    public String getProvince() {
        return province;
    }


    private String country;


    public GeoPoint() {
    }


    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }


    public String getCountry() {
        return country;
    }


    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(city);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(province);
        dest.writeString(country);
    }

    /**
     * Each read must use the same type as the matching write. A readString where a double was
     * written would shift every later field.
     */
    protected GeoPoint(Parcel in) {
        super(in);
        city = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        province = in.readString();
        country = in.readString();
    }

    public static final Creator<GeoPoint> CREATOR = new Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel in) {
            return new GeoPoint(in);
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
