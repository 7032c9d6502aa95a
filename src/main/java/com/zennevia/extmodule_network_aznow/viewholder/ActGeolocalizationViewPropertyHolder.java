/*
 * Collects the values one geolocation view needs: a layer string, an address label, on/off flags
 * for address, address editing, telephone, time, note and geolocation, two event strings,
 * coordinates, note text, time and telephone. Gson fills the exposed fields from JSON keys, and
 * every field has a setter, so code can build or adjust an instance after parsing. The address
 * value and the extra address have no Gson annotations and are meant to be set directly. The class
 * declares no constructor, so keys missing from the JSON leave fields at their Java defaults:
 * false, 0, 0.0 or null.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActGeolocalizationViewPropertyHolder extends BasePropertyHolder {

    @SerializedName("sLayerBlue")
    @Expose
    private String layerBlue;
    @SerializedName("sLabelAddress")
    @Expose
    private String labelAddress;
    @SerializedName("bAddress")
    @Expose
    private boolean addressEnabled;
    @SerializedName("bEditAddress")
    @Expose
    private boolean editAddressEnabled;
    private String addressValue;
    @SerializedName("bTelephone")
    @Expose
    private boolean telephoneEnabled;
    @SerializedName("bTime")
    @Expose
    private boolean timeEnabled;
    @SerializedName("bBoxNote")
    @Expose
    private boolean boxNoteEnabled;
    @SerializedName("bGeolocalizza")
    @Expose
    private boolean geolocalizzaEnabled;
    /**
     * The fields codEventoAga and eventoAga are read as plain strings from separate keys; the
     * class links them by no rule, so setting one leaves the other unchanged.
     */
    @SerializedName("sCodEventoAga")
    @Expose
    private String codEventoAga;
    @SerializedName("sEventoAga")
    @Expose
    private String eventoAga;
    /**
     * The latitude and longitude fields default to 0.0 when their keys are absent, so a reader
     * cannot tell a missing key from a real zero coordinate.
     */
    @SerializedName("dLatitude")
    @Expose
    private double latitude;
    @SerializedName("dLongitude")
    @Expose
    private double longitude;
    /**
     * The field name differs from the key "sBoxNote". Renaming the field is harmless, but the
     * annotation string must still match the payload.
     */
    @SerializedName("sBoxNote")
    @Expose
    private String boxNoteText;
    /**
     * The time is a long read from "lTime"; if the key is absent it stays 0.
     */
    @SerializedName("lTime")
    @Expose
    private long time;
    @SerializedName("sTelephone")
    @Expose
    private String telephone;
    /**
     * Like addressValue, this field has no Gson annotations and gets its value through
     * setAddressExtra.
     */
    private String addressExtra;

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

    public void setTelephoneEnabled(boolean telephoneEnabled) {
        this.telephoneEnabled = telephoneEnabled;
    }

    public void setTimeEnabled(boolean timeEnabled) {
        this.timeEnabled = timeEnabled;
    }

    public void setCodEventoAga(String codEventoAga) {
        this.codEventoAga = codEventoAga;
    }

    public void setEventoAga(String eventoAga) {
        this.eventoAga = eventoAga;
    }

    public void setLabelAddress(String labelAddress) {
        this.labelAddress = labelAddress;
    }

    public void setLayerBlue(String layerBlue) {
        this.layerBlue = layerBlue;
    }

    public void setAddressExtra(String addressExtra) {
        this.addressExtra = addressExtra;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setBoxNoteText(String boxNoteText) {
        this.boxNoteText = boxNoteText;
    }

    public String getAddressValue() {
        return addressValue;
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

    public String getBoxNoteText() {
        return boxNoteText;
    }

    public String getCodEventoAga() {
        return codEventoAga;
    }

    public String getEventoAga() {
        return eventoAga;
    }

    public String getLabelAddress() {
        return labelAddress;
    }

    public String getLayerBlue() {
        return layerBlue;
    }

    public String getAddressExtra() {
        return addressExtra;
    }

    public String getTelephone() {
        return telephone;
    }

    public boolean isAddressEnabled() {
        return addressEnabled;
    }

    public boolean isBoxNoteEnabled() {
        return boxNoteEnabled;
    }

    public boolean isEditAddressEnabled() {
        return editAddressEnabled;
    }

    public boolean isGeolocalizzaEnabled() {
        return geolocalizzaEnabled;
    }

    public boolean isTelephoneEnabled() {
        return telephoneEnabled;
    }

    public boolean isTimeEnabled() {
        return timeEnabled;
    }

    @Override
    public String toString() {
        // The output uses the JSON key names as labels. It covers the flags, layer, label, address
        // value and event strings, but leaves out coordinates, time, telephone, note text and the
        // extra address.
        return "ActGeolocalizationViewPropertyHolder{" +
                "sLayerBlue='" + layerBlue + '\'' +
                ", sLabelAddress='" + labelAddress + '\'' +
                ", bAddress=" + addressEnabled +
                ", bEditAddress=" + editAddressEnabled +
                ", addressValue=" + addressValue +
                ", bTelephone=" + telephoneEnabled +
                ", bTime=" + timeEnabled +
                ", bBoxNote=" + boxNoteEnabled +
                ", bGeolocalizza=" + geolocalizzaEnabled +
                ", sCodEventoAga='" + codEventoAga + '\'' +
                ", sEventoAga='" + eventoAga + '\'' +
                '}';
    }
}
