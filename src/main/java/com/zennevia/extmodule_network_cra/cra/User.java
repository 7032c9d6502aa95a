/*
 * Carries an email, password, social security number, contract id and consent flag as a JSON body
 * keyed by the SerializedName strings. Callers fill it with the chaining setters.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Gson model with chaining setters that return this. It has no getters, so its values are read
 * only through serialization, equals, hashCode and toString, which masks the password and the
 * social security number.
 */
public class User implements Serializable {
    @SerializedName("email")
    private String email = null;
    @SerializedName("password")
    private String password = null;
    @SerializedName("socialSecurityNumber")
    private String socialSecurityNumber = null;
    @SerializedName("contractId")
    private String contractId = null;
    @SerializedName("consent")
    private Boolean consent = null;
    /**
     * Indents continuation lines by four spaces; null prints as the word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
    public User consent(Boolean consent) {
        this.consent = consent;
        return this;
    }
    public User contractId(String contractId) {
        this.contractId = contractId;
        return this;
    }
    public User email(String email) {
        this.email = email;
        return this;
    }

    /**
     * Compares the raw password and social security number too, unlike toString, which hides them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        User user = (User) o;
        return (Objects.equals(this.email, user.email)) &&
                (Objects.equals(this.password, user.password)) &&
                (Objects.equals(this.socialSecurityNumber, user.socialSecurityNumber)) &&
                (Objects.equals(this.contractId, user.contractId)) &&
                (Objects.equals(this.consent, user.consent));
    }
    public User password(String password) {
        this.password = password;
        return this;
    }

    public User socialSecurityNumber(String socialSecurityNumber) {
        this.socialSecurityNumber = socialSecurityNumber;
        return this;
    }
    /**
     * Hashes all five fields, secrets included, matching the set equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(email, password, socialSecurityNumber, contractId, consent);
    }
    /**
     * A set secret prints as a fixed five asterisks whatever its length, so "a" and a 40-character
     * password look alike. An unset one stays null and prints as the word null, so the output
     * still shows whether a value was given.
     */
    @Override
    public String toString()  {
        return "class User {\n" +
                "    email: " + toIndentedString(email) + "\n" +
                "    password: " + toIndentedString(password == null ? null : "*****") + "\n" +
                "    socialSecurityNumber: " + toIndentedString(socialSecurityNumber == null ? null : "*****") + "\n" +
                "    contractId: " + toIndentedString(contractId) + "\n" +
                "    consent: " + toIndentedString(consent) + "\n" +
                "}";
    }
}
