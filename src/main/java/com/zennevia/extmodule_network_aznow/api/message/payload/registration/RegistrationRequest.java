/*
 * Builds the JSON body of a registration request, which is only serialized by Gson and never
 * parceled. Top-level setters take the account, product, provider, app and token strings. Three
 * nested objects, DeviceDetail, UserDetail and SmsFallback, are created and filled separately and
 * then attached through their setters. Anything left unset stays null, and a default Gson drops it
 * from the output.
 */
package com.zennevia.extmodule_network_aznow.api.message.payload.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationRequest {


    @Expose
    @SerializedName("accountId")
    private String accountId;

    @Expose
    @SerializedName("accountIdC")
    private String accountIdC;

    @Expose
    @SerializedName("productId")
    private String productId;

    @Expose
    @SerializedName("providerId")
    private String providerId;

    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;

    @Expose
    @SerializedName("appId")
    private String appId;

    /**
     * Holds a separately built DeviceDetail. If it is never attached, the "deviceDetail" key is
     * absent from the JSON under default Gson settings.
     */
    @Expose
    @SerializedName("deviceDetail")
    private DeviceDetail deviceDetail;

    @Expose
    @SerializedName("userDetail")
    private UserDetail userDetail;

    /**
     * Holds a separately built SmsFallback, which holds a mobile phone and a carrier. If it is not
     * attached, it is null and omitted by default.
     */
    @Expose
    @SerializedName("smsFallback")
    private SmsFallback smsFallback;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountIdC(String accountIdC) {
        this.accountIdC = accountIdC;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceDetail(DeviceDetail deviceDetail) {
        this.deviceDetail = deviceDetail;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setSmsFallback(SmsFallback smsFallback) {
        this.smsFallback = smsFallback;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }


    /**
     * Describes the device as four free-text strings. Nothing here checks their content, so Gson
     * writes whatever the caller set.
     */
    public static class DeviceDetail {
        @Expose
        @SerializedName("type")
        private String type;

        @Expose
        @SerializedName("brand")
        private String brand;

        @Expose
        @SerializedName("model")
        private String model;

        @Expose
        @SerializedName("firmware")
        private String firmware;

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setFirmware(String firmware) {
            this.firmware = firmware;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Groups the mobile phone and carrier that belong together under the "smsFallback" key.
     */
    public static class SmsFallback {
        @Expose
        @SerializedName("mobilePhone")
        private String mobilePhone;

        @Expose
        @SerializedName("carrier")
        private String carrier;

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }
    }

    /**
     * Holds the user's details as plain strings. The dates are not parsed or checked here, so
     * their text format is entirely up to the caller.
     */
    public static class UserDetail {
        @Expose
        @SerializedName("taxCode")
        private String taxCode;

        @Expose
        @SerializedName("insuranceExpiration")
        private String insuranceExpiration;

        @Expose
        @SerializedName("birthDate")
        private String birthDate;

        @Expose
        @SerializedName("licensePlate")
        private String licensePlate;

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public void setInsuranceExpiration(String insuranceExpiration) {
            this.insuranceExpiration = insuranceExpiration;
        }

        public void setLicensePlate(String licensePlate) {
            this.licensePlate = licensePlate;
        }

        public void setTaxCode(String taxCode) {
            this.taxCode = taxCode;
        }
    }
}
