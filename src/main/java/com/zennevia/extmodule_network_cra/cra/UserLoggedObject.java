/*
 * Models the login result that Gson fills from JSON: identity, name, gender, the
 * forced-password-change and onboarding flags, a token, the user's contracts and the rememberMe
 * flag. The class has getters only, so the code here changes nothing after parsing. equals covers
 * all eleven fields, while hashCode and toString cover ten and leave out rememberMe.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class UserLoggedObject implements Serializable {
    @SerializedName("partyId")
    private String partyId = null;
    @SerializedName("socialSecurityNumber")
    private String socialSecurityNumber = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("lastname")
    private String lastname = null;
    @SerializedName("email")
    private String email = null;
    /**
     * Boxed, so there are three states: true, false, or null when the key is absent.
     */
    @SerializedName("pwdMustChange")
    private Boolean pwdMustChange = null;
    @SerializedName("gender")
    private String gender = null;
    @SerializedName("token")
    private String token = null;
    /**
     * Boxed like pwdMustChange; null means the key was absent, not false.
     */
    @SerializedName("onboard")
    private Boolean onboard = null;
    /**
     * Stays null, not an empty list, when the JSON has no contracts key, so getContracts callers
     * must check for null.
     */
    @SerializedName("contracts")
    private List<ContractObject> contracts = null;

    /**
     * Whether the login is to be remembered on this device. False when the key is absent.
     */
    @SerializedName("rememberMe")
    private boolean rememberMe;

    /**
     * Indents continuation lines by four spaces so each contract's multi-line toString nests under
     * the contracts label.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Returns the stored list itself, so changes a caller makes through it alter this object.
     */
    public List<ContractObject> getContracts() {
        return contracts;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPartyId() {
        return partyId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserLoggedObject userLoggedObject = (UserLoggedObject) o;
        // Compares all eleven fields, contracts included by list equality, so element order matters.
        return (Objects.equals(this.partyId, userLoggedObject.partyId)) &&
                (Objects.equals(this.socialSecurityNumber, userLoggedObject.socialSecurityNumber)) &&
                (Objects.equals(this.name, userLoggedObject.name)) &&
                (Objects.equals(this.lastname, userLoggedObject.lastname)) &&
                (Objects.equals(this.email, userLoggedObject.email)) &&
                (Objects.equals(this.pwdMustChange, userLoggedObject.pwdMustChange)) &&
                (Objects.equals(this.gender, userLoggedObject.gender)) &&
                (Objects.equals(this.token, userLoggedObject.token)) &&
                (Objects.equals(this.onboard, userLoggedObject.onboard)) &&
                (Objects.equals(this.contracts, userLoggedObject.contracts)) &&
                (this.rememberMe == userLoggedObject.rememberMe);
    }

    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    /**
     * Leaves rememberMe out. Equal objects still hash alike, and two logins that differ only in
     * rememberMe simply share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(partyId, socialSecurityNumber, name, lastname, email, pwdMustChange, gender, token, onboard, contracts);
    }

    public Boolean getOnboard() {
        return onboard;
    }

    public Boolean getPwdMustChange() {
        return pwdMustChange;
    }

    /**
     * The login username is the user's email: same value as getEmail.
     */
    public String getUsername() {
        return email;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    /**
     * Prints the ten boxed fields and the contracts list; rememberMe is not included.
     */
    @Override
    public String toString()  {
        return "class UserLoggedObject {\n" +
                "    partyId: " + toIndentedString(partyId) + "\n" +
                "    socialSecurityNumber: " + toIndentedString(socialSecurityNumber) + "\n" +
                "    name: " + toIndentedString(name) + "\n" +
                "    lastname: " + toIndentedString(lastname) + "\n" +
                "    email: " + toIndentedString(email) + "\n" +
                "    pwdMustChange: " + toIndentedString(pwdMustChange) + "\n" +
                "    gender: " + toIndentedString(gender) + "\n" +
                "    token: " + toIndentedString(token) + "\n" +
                "    onboard: " + toIndentedString(onboard) + "\n" +
                "    contracts: " + toIndentedString(contracts) + "\n" +
                "}";
    }
}
