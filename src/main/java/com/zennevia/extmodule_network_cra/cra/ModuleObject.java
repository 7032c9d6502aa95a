/*
 * Holds one module as Gson decodes it from JSON: ids that link it to a device, voucher, branch and
 * contract, a type and a state, nested property objects for a pet, a house and a person, and lists
 * of sensors and coverage items. Each field starts null and stays null when its key is absent, so
 * any nested property or list may be null. equals compares all thirteen fields, and toString
 * prints fields one per line with nested objects indented by indent.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ModuleObject implements Serializable {
    
    @SerializedName("moduleId")
    private String moduleId = null;
    
    @SerializedName("moduleType")
    private String moduleType = null;
    
    @SerializedName("state")
    private String state = null;
    
    @SerializedName("description")
    private String description = null;
    
    /**
     * petProperty, houseProperty and personProperty are separate fields, each null unless its own
     * key is present in the JSON, so callers check the one they need before reading it.
     */
    @SerializedName("petProperty")
    private PetProperty petProperty = null;
    
    @SerializedName("houseProperty")
    private HouseProperty houseProperty = null;
    
    @SerializedName("personProperty")
    private PersonProperty personProperty = null;
    
    @SerializedName("voucherId")
    private String voucherId = null;
    
    @SerializedName("branchId")
    private String branchId = null;
    
    @SerializedName("deviceId")
    private String deviceId = null;
    
    /**
     * Null rather than an empty list when the sensors key is missing from the JSON.
     */
    @SerializedName("sensors")
    private List<SensorObject> sensors = null;
    
    /**
     * Like sensors, this is null when its key is missing. getCoverageItems returns this list
     * itself, so a caller's changes alter this object's equals and hashCode results.
     */
    @SerializedName("coverageItems")
    private List<CoverageObject> coverageItems = null;
    
    @SerializedName("contractId")
    private String contractId = null;

    /**
     * Turns null into the text null and indents each newline of a nested value by four spaces, so
     * a nested property or a list of sensors prints one level under its label.
     */
    private String indent(Object o) {
        if(o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
    
    public String getBranchId() {
        return branchId;
    }
    
    public List<CoverageObject> getCoverageItems() {
        return coverageItems;
    }
    
    public String getDescription() {
        return description;
    }
    
    public String getDeviceId() {
        return deviceId;
    }
    
    public HouseProperty getHouseProperty() {
        return houseProperty;
    }
    
    @Override
    public boolean equals(java.lang.Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        // Nested property objects and lists are compared through their own equals, and a list
        // matches only when it has equal elements in the same order.
        ModuleObject object = (ModuleObject) o;
        return Objects.equals(this.moduleId, object.moduleId) &&
                Objects.equals(this.moduleType, object.moduleType) &&
                Objects.equals(this.state, object.state) &&
                Objects.equals(this.description, object.description) &&
                Objects.equals(this.petProperty, object.petProperty) &&
                Objects.equals(this.houseProperty, object.houseProperty) &&
                Objects.equals(this.personProperty, object.personProperty) &&
                Objects.equals(this.voucherId, object.voucherId) &&
                Objects.equals(this.branchId, object.branchId) &&
                Objects.equals(this.deviceId, object.deviceId) &&
                Objects.equals(this.sensors, object.sensors) &&
                Objects.equals(this.coverageItems, object.coverageItems) &&
                Objects.equals(this.contractId, object.contractId);
    }
    
    public String getModuleId() {
        return moduleId;
    }
    
    public PersonProperty getPersonProperty() {
        return personProperty;
    }
    
    /**
     * Same thirteen fields as equals, so nested objects and lists feed the hash too.
     */
    @Override
    public int hashCode() {
        return Objects.hash(moduleId, moduleType, state, description, petProperty, houseProperty, personProperty, voucherId, branchId, deviceId, sensors, coverageItems, contractId);
    }
    
    public PetProperty getPetProperty() {
        return petProperty;
    }
    
    public String getState() {
        return state;
    }
    
    public String getVoucherId() {
        return voucherId;
    }
    
    @Override
    public String toString() {
        return "class ModuleObject {\n" +
                "    moduleId: " + indent(moduleId) + "\n" +
                "    moduleType: " + indent(moduleType) + "\n" +
                "    state: " + indent(state) + "\n" +
                "    description: " + indent(description) + "\n" +
                "    petProperty: " + indent(petProperty) + "\n" +
                "    houseProperty: " + indent(houseProperty) + "\n" +
                "    personProperty: " + indent(personProperty) + "\n" +
                "    voucherId: " + indent(voucherId) + "\n" +
                "    branchId: " + indent(branchId) + "\n" +
                "    deviceId: " + indent(deviceId) + "\n" +
                "    sensors: " + indent(sensors) + "\n" +
                "    coverageItems: " + indent(coverageItems) + "\n" +
                "}";
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getContractId() {
        return contractId;
    }
}
