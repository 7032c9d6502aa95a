/*
 * Holds the state of the place-of-event node view: the address field with its text, placeholder
 * and flags, and switches for the phone, time and note sections with their values. It also holds
 * the event code and label, coordinates, a map drawable id and whether geolocation is on. Its
 * getters serve as the GeolocalizationModel implementation. Gson fills the exposed fields by their
 * JSON keys and setters adjust them, while the object travels as a Parcel laid out after the
 * BasePropertyHolder part in a fixed order. The transient inputValue is outside both Gson and the
 * parcel.
 */
package com.zennevia.extmodule_network_aznow.data.model.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.api.model.node.GeolocalizationModel;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Properties of the place-of-event node view.
 */
public class GeolocalizationPropertyHolder extends BasePropertyHolder implements GeolocalizationModel {

    @Expose
    @SerializedName("layerBlue")
    private String layerBlue;

    @Expose
    @SerializedName("addressValue")
    private String addressValue;

    @Expose
    @SerializedName("addressPlaceholder")
    private String addressPlaceholder;

    /**
     * Two flags on the address field. Both default to false when the JSON or a setter leaves them
     * unset.
     */
    @Expose
    @SerializedName("addressVisible")
    private boolean addressVisible;

    @Expose
    @SerializedName("addressClickable")
    private boolean addressClickable;

    /**
     * telephone, time and boxNote are boolean switches, while the matching values live in
     * telephoneText, timeDate and boxNoteText. A switch and its value are set independently of
     * each other.
     */
    @Expose
    @SerializedName("telephone")
    private boolean telephone;

    @Expose
    @SerializedName("time")
    private boolean time;

    @Expose
    @SerializedName("boxNote")
    private boolean boxNote;

    @Expose
    @SerializedName("codEventoAga")
    private String codEventoAga;

    @Expose
    @SerializedName("eventoAga")
    private String eventoAga;

    @Expose
    @SerializedName("boxNoteText")
    private String boxNoteText;

    /**
     * A long with no unit fixed in this class. It is 0 when absent from the JSON.
     */
    @Expose
    @SerializedName("timeDate")
    private long timeDate;

    @Expose
    @SerializedName("telephoneText")
    private String telephoneText;

    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    /**
     * Has no setter here, so only Gson or the Parcel constructor assign it. It defaults to 0 when
     * absent.
     */
    @Expose
    @SerializedName("fixedMapDrawableId")
    private int fixedMapDrawableId;

    @Expose
    @SerializedName("geolocalizza")
    private boolean geolocalizza;

    /**
     * Form value the page mapper passes on; the view does not read it.
     */
    private transient String inputValue;

    /**
     * Empty constructor used by Gson and by callers: every string starts null, every flag false
     * and every number 0.
     */
    public GeolocalizationPropertyHolder() {
    }

    public void setLayerBlue(String layerBlue) {
        this.layerBlue = layerBlue;
    }

    public void setAddressValue(String addressValue) {
        this.addressValue = addressValue;
    }

    public void setAddressPlaceholder(String addressPlaceholder) {
        this.addressPlaceholder = addressPlaceholder;
    }

    public void setAddressVisible(boolean addressVisible) {
        this.addressVisible = addressVisible;
    }

    public void setAddressClickable(boolean addressClickable) {
        this.addressClickable = addressClickable;
    }

    public void setTelephone(boolean telephone) {
        this.telephone = telephone;
    }

    public void setTime(boolean time) {
        this.time = time;
    }

    public void setBoxNote(boolean boxNote) {
        this.boxNote = boxNote;
    }

    public void setCodEventoAga(String codEventoAga) {
        this.codEventoAga = codEventoAga;
    }

    public void setEventoAga(String eventoAga) {
        this.eventoAga = eventoAga;
    }

    public void setBoxNoteText(String boxNoteText) {
        this.boxNoteText = boxNoteText;
    }

    public void setTimeDate(long timeDate) {
        this.timeDate = timeDate;
    }

    public void setTelephoneText(String telephoneText) {
        this.telephoneText = telephoneText;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setGeolocalizza(boolean geolocalizza) {
        this.geolocalizza = geolocalizza;
    }

    /**
     * inputValue is transient and is not written to the parcel. Gson skips it by default and a
     * copy rebuilt from a Parcel has it null.
     */
    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }

    public String getLayerBlue() {
        return layerBlue;
    }

    public String getAddressValue() {
        return addressValue;
    }

    public String getAddressPlaceholder() {
        return addressPlaceholder;
    }

    public boolean isAddressVisible() {
        return addressVisible;
    }

    public boolean isAddressClickable() {
        return addressClickable;
    }

    public boolean isTelephone() {
        return telephone;
    }

    public boolean isTime() {
        return time;
    }

    public boolean isBoxNote() {
        return boxNote;
    }

    public String getCodEventoAga() {
        return codEventoAga;
    }

    public String getEventoAga() {
        return eventoAga;
    }

    public String getBoxNoteText() {
        return boxNoteText;
    }

    public long getTimeDate() {
        return timeDate;
    }

    public String getTelephoneText() {
        return telephoneText;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getFixedMapDrawableId() {
        return fixedMapDrawableId;
    }

    public boolean isGeolocalizza() {
        return geolocalizza;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout that the Parcel constructor reads
        // back, with the base part first.
        super.writeToParcel(dest, flags);
        dest.writeString(this.layerBlue);
        dest.writeString(this.addressValue);
        dest.writeString(this.addressPlaceholder);
        // Each flag is written as byte 1 or 0 and read back with != 0, so any nonzero byte means
        // true.
        dest.writeByte(this.addressVisible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.addressClickable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.telephone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.time ? (byte) 1 : (byte) 0);
        dest.writeByte(this.boxNote ? (byte) 1 : (byte) 0);
        dest.writeString(this.codEventoAga);
        dest.writeString(this.eventoAga);
        dest.writeString(this.boxNoteText);
        // timeDate goes as a long and the coordinates as doubles, so they keep full precision
        // through the parcel.
        dest.writeLong(this.timeDate);
        dest.writeString(this.telephoneText);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.fixedMapDrawableId);
        dest.writeByte(this.geolocalizza ? (byte) 1 : (byte) 0);
    }

    protected GeolocalizationPropertyHolder(Parcel in) {
        // Reads the same sequence as writeToParcel, after the base part. A field added to one
        // method and not the other shifts every later read.
        super(in);
        this.layerBlue = in.readString();
        this.addressValue = in.readString();
        this.addressPlaceholder = in.readString();
        this.addressVisible = in.readByte() != 0;
        this.addressClickable = in.readByte() != 0;
        this.telephone = in.readByte() != 0;
        this.time = in.readByte() != 0;
        this.boxNote = in.readByte() != 0;
        this.codEventoAga = in.readString();
        this.eventoAga = in.readString();
        this.boxNoteText = in.readString();
        this.timeDate = in.readLong();
        this.telephoneText = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.fixedMapDrawableId = in.readInt();
        this.geolocalizza = in.readByte() != 0;
    }

    /**
     * Android looks up this field by name to unparcel the type, as NodePropertyHolder does for its
     * content through readParcelable.
     */
    public static final Parcelable.Creator<GeolocalizationPropertyHolder> CREATOR = new Parcelable.Creator<GeolocalizationPropertyHolder>() {
        @Override
        public GeolocalizationPropertyHolder createFromParcel(Parcel source) {
            return new GeolocalizationPropertyHolder(source);
        }

        @Override
        public GeolocalizationPropertyHolder[] newArray(int size) {
            return new GeolocalizationPropertyHolder[size];
        }
    };
}
