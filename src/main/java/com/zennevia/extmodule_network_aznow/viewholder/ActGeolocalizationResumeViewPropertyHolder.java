/*
 * Holds the values one geolocation view reads, such as address label, telephone, time, note and
 * coordinates. Gson fills each exposed field from its JSON key, for example "bTelephone" or
 * "lTime", and setters let code overwrite them afterwards. The telephone, time and note values
 * each pair with a boolean flag, but the flags and values are separate fields, and no setter
 * changes its partner. The class declares no constructor, so Gson uses the implicit one, and any
 * key missing from the JSON leaves its field at the Java default.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActGeolocalizationResumeViewPropertyHolder extends BasePropertyHolder{

    @SerializedName("sLabelAddress")
    @Expose
    private String labelAddress;
    private String addressValue;
    @SerializedName("bAddress")
    @Expose
    private boolean addressEnabled;
    @SerializedName("bEditAddress")
    @Expose
    private boolean editAddressEnabled;
    @SerializedName("bTelephone")
    @Expose
    private boolean telephoneEnabled;
    @SerializedName("sTelephone")
    @Expose
    private String telephone;
    @SerializedName("bTime")
    @Expose
    private boolean timeEnabled;
    /**
     * The value is a long taken from "lTime"; toString prints it under the label sTime.
     */
    @SerializedName("lTime")
    @Expose
    private long time;
    @SerializedName("bBoxNote")
    @Expose
    private boolean boxNoteEnabled;
    @SerializedName("sBoxNote")
    @Expose
    private String  boxNote;
    @SerializedName("bGeolocalizza")
    @Expose
    private boolean geolocalizzaEnabled;
    /**
     * The latitude and longitude fields stay 0.0 when the JSON lacks "dLatitude" or "dLongitude",
     * so a zero coordinate can mean either a real position or an absent key.
     */
    @SerializedName("dLatitude")
    @Expose
    private double latitude;
    @SerializedName("dLongitude")
    @Expose
    private double longitude;


    public void setTime(long time) {
        this.time = time;
    }

    public void setBoxNote(String boxNote) {
        this.boxNote = boxNote;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTime() {
        return time;
    }

    public String getBoxNote() {
        return boxNote;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * This flag decides whether boxNote applies; setBoxNoteEnabled and setBoxNote are independent,
     * so changing one leaves the other as it was.
     */
    public boolean isBoxNoteEnabled() {
        return boxNoteEnabled;
    }

    public boolean isTelephoneEnabled() {
        return telephoneEnabled;
    }

    public boolean isTimeEnabled() {
        return timeEnabled;
    }

    public void setAddressValue(String addressValue) {
        this.addressValue = addressValue;
    }

    public void setAddressEnabled(boolean addressEnabled) {
        this.addressEnabled = addressEnabled;
    }

    public void setBoxNoteEnabled(boolean boxNoteEnabled) {
        this.boxNoteEnabled = boxNoteEnabled;
    }

    public void setEditAddressEnabled(boolean editAddressEnabled) {
        this.editAddressEnabled = editAddressEnabled;
    }

    public void setGeolocalizzaEnabled(boolean geolocalizzaEnabled) {
        this.geolocalizzaEnabled = geolocalizzaEnabled;
    }

    @Override
    public String toString() {
        return "ActGeolocalizationResumeViewPropertyHolder{" +
                ", sLabelAddress='" + labelAddress + '\'' +
                ", addressValue=" + addressValue +
                ", sTelephone=" + telephone +
                ", sTime=" + time +
                ", sBoxNote=" + boxNote +
                ", dLatitude=" + latitude +
                ", dLongitude=" + longitude +
                ", sTitle=" + longitude +
                '}';
    }

    public void setPlaceholder(String placeholder) {
    }

    public void setTelephoneEnabled(boolean telephoneEnabled) {
        this.telephoneEnabled = telephoneEnabled;
    }

    public void setTimeEnabled(boolean timeEnabled) {
        this.timeEnabled = timeEnabled;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
