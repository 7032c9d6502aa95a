/*
 * Holds the details of one located place: coordinates, zip code, name, type, telephone, address,
 * city, province, an identifier string and a code. Gson fills each field from its "s"- or
 * "d"-prefixed key, and each field has a setter. The class declares no getters, so shown code
 * reads these values back only through toString.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActGeolocatorResumeViewPropertyHolder extends BasePropertyHolder {


    /**
     * The latitude and longitude fields are primitives and stay 0.0 when their keys are missing
     * from the JSON.
     */
    @SerializedName("dLatitude")
    @Expose
    private double latitude;
    @SerializedName("dLongitude")
    @Expose
    private double longitude;
    @SerializedName("sZipCodeValue")
    @Expose
    private String zipCodeValue;
    @SerializedName("sNameValue")
    @Expose
    private String nameValue;
    @SerializedName("sTypeValue")
    @Expose
    private String typeValue;
    @SerializedName("sTelephone")
    @Expose
    private String telephone;

    @SerializedName("sAddressValue")
    @Expose
    private String addressValue;

    @SerializedName("sCityValue")
    @Expose
    private String cityValue;

    @SerializedName("sProvinceValue")
    @Expose
    private String provinceValue;

    /**
     * The identifier is stored as given, without any check of its format.
     */
    @SerializedName("sUuidValue")
    @Expose
    private String uuidValue;

    @SerializedName("sCodeValue")
    @Expose
    private String codeValue;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setZipCodeValue(String zipCodeValue) {
        this.zipCodeValue = zipCodeValue;
    }

    public void setNameValue(String nameValue) {
        this.nameValue = nameValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public void setAddressValue(String addressValue) {
        this.addressValue = addressValue;
    }

    public void setCityValue(String cityValue) {
        this.cityValue = cityValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public void setProvinceValue(String provinceValue) {
        this.provinceValue = provinceValue;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUuidValue(String uuidValue) {
        this.uuidValue = uuidValue;
    }

    /**
     * The result includes address, telephone and coordinates; zip code, name, type, city,
     * province, identifier and code do not appear.
     */
    @Override
    public String toString() {
        return "ActGeolocatorResumeViewPropertyHolder{" +
                ", sAddressValue=" + addressValue +
                ", sTelephone=" + telephone +
                ", dLatitude=" + latitude +
                ", dLongitude=" + longitude +
                ", sAddressValue=" + addressValue +
                '}';
    }

    public void setPlaceholder1(String placeholder1) {
    }

    public void setPlaceholder2(String placeholder2){
        
    }

    public void setPlaceholder3(String placeholder3) {
        
    }

    public void setPlaceholder4(String placeholder4) {
        
    }

    public void setPlaceholderDouble(double placeholder){
        
    }
}
