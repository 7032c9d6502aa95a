/*
 * Holds eleven string fields, each bound by Gson to a JSON key with the same name, and lets
 * callers fill them through setters that return the object itself. Every field starts null and
 * stays null until it is set, and calling a setter again overwrites the earlier value. Equality
 * and hashing cover all eleven fields, and toString prints field values as labelled, indented
 * lines.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Workflow implements Serializable {
    /**
     * Each SerializedName fixes the JSON key, so renaming a Java field does not change what Gson
     * reads or writes.
     */
    @SerializedName("partyId")
    private String partyId = null;
    @SerializedName("loginPartyId")
    private String loginPartyId = null;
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
    @SerializedName("idUsecase")
    private String idUsecase = null;
    @SerializedName("position")
    private String position = null;
    @SerializedName("role")
    private String role = null;

    @SerializedName("language")
    private String language = null;

    /**
     * Used by toString: null prints as "null", and a value containing newlines gets four spaces
     * after each one, e.g. "a\nb" becomes "a\n    b", which keeps it under its label.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Like the other chaining setters, this stores the argument unchecked, null included, and
     * returns this, e.g. new Workflow().setPartyId("p").setRole("r").
     */
    public Workflow setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
        return this;
    }

    public Workflow setIdUsecase(String idUsecase) {
        this.idUsecase = idUsecase;
        return this;
    }

    public Workflow setLoginPartyId(String loginPartyId) {
        this.loginPartyId = loginPartyId;
        return this;
    }

    public Workflow setModuleNumber(String moduleNumber) {
        this.moduleNumber = moduleNumber;
        return this;
    }

    public Workflow setPartyId(String partyId) {
        this.partyId = partyId;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so a subclass instance never equals a plain Workflow.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Workflow workflow = (Workflow) obj;
        // Compares all eleven fields with null-tolerant equality; add any new field here and in
        // hashCode together.
        if (Objects.equals(this.partyId, workflow.partyId) && Objects.equals(this.loginPartyId, workflow.loginPartyId) && Objects.equals(this.userType, workflow.userType) && Objects.equals(this.scopeId, workflow.scopeId) && Objects.equals(this.contractNumber, workflow.contractNumber) && Objects.equals(this.moduleNumber, workflow.moduleNumber) && Objects.equals(this.productCode, workflow.productCode) && Objects.equals(this.idUsecase, workflow.idUsecase) && Objects.equals(this.position, workflow.position) && Objects.equals(this.role, workflow.role) && Objects.equals(this.language, workflow.language)) {
            return true;
        }
        return false;
    }

    public Workflow setPosition(String position) {
        this.position = position;
        return this;
    }

    public Workflow setProductCode(String productCode) {
        this.productCode = productCode;
        return this;
    }

    @Override
    public int hashCode() {
        // Same eleven fields as equals, so equal objects hash alike; keep both lists in step.
        return Objects.hash(this.partyId, this.loginPartyId, this.userType, this.scopeId, this.contractNumber, this.moduleNumber, this.productCode, this.idUsecase, this.position, this.role, this.language);
    }

    public Workflow setRole(String role) {
        this.role = role;
        return this;
    }

    public Workflow setScopeId(String scopeId) {
        this.scopeId = scopeId;
        return this;
    }

    public Workflow setUserType(String userType) {
        this.userType = userType;
        return this;
    }

    @Override
    public String toString() {
        // Emits a "class Workflow {" header, then one four-space-indented "name: value" line for
        // each listed field in declaration order, then a closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append("class Workflow {\n");
        sb.append("    partyId: ");
        sb.append(toIndentedString(this.partyId));
        sb.append("\n");
        sb.append("    loginPartyId: ");
        sb.append(toIndentedString(this.loginPartyId));
        sb.append("\n");
        sb.append("    userType: ");
        sb.append(toIndentedString(this.userType));
        sb.append("\n");
        sb.append("    scopeId: ");
        sb.append(toIndentedString(this.scopeId));
        sb.append("\n");
        sb.append("    contractNumber: ");
        sb.append(toIndentedString(this.contractNumber));
        sb.append("\n");
        sb.append("    moduleNumber: ");
        sb.append(toIndentedString(this.moduleNumber));
        sb.append("\n");
        sb.append("    productCode: ");
        sb.append(toIndentedString(this.productCode));
        sb.append("\n");
        sb.append("    idUsecase: ");
        sb.append(toIndentedString(this.idUsecase));
        sb.append("\n");
        sb.append("    position: ");
        sb.append(toIndentedString(this.position));
        sb.append("\n");
        sb.append("    role: ");
        sb.append(toIndentedString(this.role));
        sb.append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit in the middle of a chain; call it
     * as a separate statement or as the last call.
     */
    public void setLanguage(String language) {
        this.language = language;
    }
}
