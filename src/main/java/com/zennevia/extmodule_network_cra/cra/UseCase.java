/*
 * Request body for UserApi.createUseCase. It is built by chaining, as in new
 * UseCase().partyId(p).role(r), because each of these setters returns the same instance.
 * setActionsRequested returns void and so has to be its own statement after the chain. There are
 * no getters, so Gson reads the fields directly when it writes the body.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class UseCase implements Serializable {
    @SerializedName("partyId")
    private String partyId = null;
    @SerializedName("userType")
    private String userType = null;
    @SerializedName("scopeId")
    private String scopeId = null;
    @SerializedName("contractNumber")
    private String contractNumber = null;
    @SerializedName("moduleNumber")
    private String moduleNumber = null;
    @SerializedName("productCode")
    private String productCode = null;
    @SerializedName("objectId")
    private String objectId = null;
    @SerializedName("role")
    private String role = null;
    @SerializedName("actionsRequested")
    private String actionsRequested = null;

    /**
     * Indents continuation lines by four spaces for nested text; null prints as the word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
    /**
     * Each chaining setter changes this instance and returns it; it makes no copy.
     */
    public UseCase contractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
        return this;
    }
    public UseCase moduleNumber(String moduleNumber) {
        this.moduleNumber = moduleNumber;
        return this;
    }
    public UseCase objectId(String objectId) {
        this.objectId = objectId;
        return this;
    }
    public UseCase partyId(String partyId) {
        this.partyId = partyId;
        return this;
    }
    public UseCase productCode(String productCode) {
        this.productCode = productCode;
        return this;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UseCase useCase = (UseCase) o;
        // Compares all nine fields. hashCode covers the same set, so a new field must go into
        // both.
        return (Objects.equals(this.partyId, useCase.partyId)) &&
                (Objects.equals(this.userType, useCase.userType)) &&
                (Objects.equals(this.scopeId, useCase.scopeId)) &&
                (Objects.equals(this.contractNumber, useCase.contractNumber)) &&
                (Objects.equals(this.moduleNumber, useCase.moduleNumber)) &&
                (Objects.equals(this.productCode, useCase.productCode)) &&
                (Objects.equals(this.objectId, useCase.objectId)) &&
                (Objects.equals(this.role, useCase.role)) &&
                (Objects.equals(this.actionsRequested, useCase.actionsRequested));
    }

    public UseCase role(String role) {
        this.role = role;
        return this;
    }
    public UseCase scopeId(String scopeId) {
        this.scopeId = scopeId;
        return this;
    }
    /**
     * Hashes the same nine fields equals compares, in the same order.
     */
    @Override
    public int hashCode() {
        return Objects.hash(partyId, userType, scopeId, contractNumber, moduleNumber, productCode, objectId, role, actionsRequested);
    }
    public UseCase userType(String userType) {
        this.userType = userType;
        return this;
    }
    /**
     * The printout lists eight fields; actionsRequested does not appear, so two instances that
     * differ only there print the same yet are unequal.
     */
    @Override
    public String toString()  {
        return "class UseCase {\n" +
                "    partyId: " + toIndentedString(partyId) + "\n" +
                "    userType: " + toIndentedString(userType) + "\n" +
                "    scopeId: " + toIndentedString(scopeId) + "\n" +
                "    contractNumber: " + toIndentedString(contractNumber) + "\n" +
                "    moduleNumber: " + toIndentedString(moduleNumber) + "\n" +
                "    productCode: " + toIndentedString(productCode) + "\n" +
                "    objectId: " + toIndentedString(objectId) + "\n" +
                "    role: " + toIndentedString(role) + "\n" +
                "}";
    }


    /**
     * The only setter that does not return this, so it cannot sit inside a chain.
     */
    public void setActionsRequested(String actionsRequested) {
        this.actionsRequested = actionsRequested;
    }
}
