/*
 * Holds one pet's configuration as Gson reads and writes it: each field is bound to a JSON key by
 * @SerializedName and stays null when that key is absent. Geofence, powersave and tracking are
 * nested mapped objects, and powersave carries an enum that only accepts fixed codes. equals and
 * hashCode are built from the same field list, so equal objects always hash alike. toString prints
 * each field on its own line through indentValue, so nested objects indent one level deeper. Some
 * fields have both a getter and a setter and others only one of them, so what a caller can read or
 * change differs per field.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * PetConfigurationPet
 */

public class PetConfigurationPet implements Serializable {
  /**
   * Every field starts as null, so a getter returns null for any key the JSON lacked, never a
   * default such as an empty string or zero.
   */
  @SerializedName("petAlias")
  private String petAlias = null;

  @SerializedName("deviceId")
  private String deviceId = null;

  @SerializedName("statusDate")
  private String statusDate = null;

  /**
   * Kept as Integer, not int, so a missing age stays null instead of reading as 0.
   */
  @SerializedName("petAge")
  private Integer petAge = null;

  @SerializedName("petGender")
  private String petGender = null;

  @SerializedName("statusType")
  private String statusType = null;

  @SerializedName("geofence")
  private GeofenceArray geofence = null;

  @SerializedName("petType")
  private String petType = null;

  /**
   * BigDecimal keeps the number as written. Its equals is scale-sensitive, so weights of 2.5 and
   * 2.50 make two pets unequal even though the amounts match.
   */
  @SerializedName("petWeight")
  private BigDecimal petWeight = null;

  @SerializedName("battery")
  private String battery = null;

  @SerializedName("powersave")
  private PetConfigurationPetPowersave powersave = null;

  @SerializedName("tracking")
  private PetConfigurationPetTracking tracking = null;

  @SerializedName("petAttitude")
  private String petAttitude = null;

  @SerializedName("petCollarNumber")
  private String petCollarNumber = null;

  @SerializedName("petCollarColor")
  private String petCollarColor = null;

  @SerializedName("petChipNumber")
  private String petChipNumber = null;

  @SerializedName("petBreed")
  private String petBreed = null;

  @SerializedName("status")
  private String status = null;

  @SerializedName("licenseId")
  private String licenseId = null;

  /**
   * Renders a value for toString. null becomes the text null, and every newline in a nested
   * value's text gets four spaces after it. A nested block such as class X {\n    a: 1\n}
   * therefore prints one level deeper than the line that holds it.
   */
  private String indentValue(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  public String getBattery() {
    return battery;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public GeofenceArray getGeofence() {
    return geofence;
  }

  public String getPetAttitude() {
    return petAttitude;
  }

  public String getPetCollarColor() {
    return petCollarColor;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Equality needs the exact same class, so a subclass instance never equals a
    // PetConfigurationPet. Each listed field is then compared with Objects.equals, where two nulls
    // count as equal and a null never matches a value.
    PetConfigurationPet pet = (PetConfigurationPet) o;
    return Objects.equals(petAlias, pet.petAlias)
        && Objects.equals(deviceId, pet.deviceId)
        && Objects.equals(statusDate, pet.statusDate)
        && Objects.equals(petAge, pet.petAge)
        && Objects.equals(petGender, pet.petGender)
        && Objects.equals(statusType, pet.statusType)
        && Objects.equals(geofence, pet.geofence)
        && Objects.equals(petType, pet.petType)
        && Objects.equals(petWeight, pet.petWeight)
        && Objects.equals(battery, pet.battery)
        && Objects.equals(powersave, pet.powersave)
        && Objects.equals(tracking, pet.tracking)
        && Objects.equals(petAttitude, pet.petAttitude)
        && Objects.equals(petCollarNumber, pet.petCollarNumber)
        && Objects.equals(petCollarColor, pet.petCollarColor)
        && Objects.equals(petChipNumber, pet.petChipNumber)
        && Objects.equals(petBreed, pet.petBreed)
        && Objects.equals(status, pet.status);
  }

  public String getPetCollarNumber() {
    return petCollarNumber;
  }

  public BigDecimal getPetWeight() {
    return petWeight;
  }

  @Override
  public int hashCode() {
    // Hashes the same fields, in the same order, as equals compares. A field added to one of the
    // two methods must also go into the other.
    return Objects.hash(
        petAlias,
        deviceId,
        statusDate,
        petAge,
        petGender,
        statusType,
        geofence,
        petType,
        petWeight,
        battery,
        powersave,
        tracking,
        petAttitude,
        petCollarNumber,
        petCollarColor,
        petChipNumber,
        petBreed,
        status);
  }

  public PetConfigurationPetPowersave getPowersave() {
    return powersave;
  }

  public String getStatus() {
    return status;
  }

  public String getStatusDate() {
    return statusDate;
  }

  public String getStatusType() {
    return statusType;
  }

  public void setPetAttitude(String petAttitude) {
    this.petAttitude = petAttitude;
  }

  public void setPetCollarColor(String petCollarColor) {
    this.petCollarColor = petCollarColor;
  }

  public void setPetGender(String petGender) {
    this.petGender = petGender;
  }

  /**
   * The setters store the reference as given, with no check, so passing null clears a value.
   */
  public void setPetWeight(BigDecimal petWeight) {
    this.petWeight = petWeight;
  }

  @Override
  public String toString() {
    return "class PetConfigurationPet {\n"
        + "    petAlias: "
        + indentValue(petAlias)
        + "\n"
        + "    deviceId: "
        + indentValue(deviceId)
        + "\n"
        + "    statusDate: "
        + indentValue(statusDate)
        + "\n"
        + "    petAge: "
        + indentValue(petAge)
        + "\n"
        + "    petGender: "
        + indentValue(petGender)
        + "\n"
        + "    statusType: "
        + indentValue(statusType)
        + "\n"
        + "    geofence: "
        + indentValue(geofence)
        + "\n"
        + "    petType: "
        + indentValue(petType)
        + "\n"
        + "    petWeight: "
        + indentValue(petWeight)
        + "\n"
        + "    battery: "
        + indentValue(battery)
        + "\n"
        + "    powersave: "
        + indentValue(powersave)
        + "\n"
        + "    tracking: "
        + indentValue(tracking)
        + "\n"
        + "    petAttitude: "
        + indentValue(petAttitude)
        + "\n"
        + "    petCollarNumber: "
        + indentValue(petCollarNumber)
        + "\n"
        + "    petCollarColor: "
        + indentValue(petCollarColor)
        + "\n"
        + "    petChipNumber: "
        + indentValue(petChipNumber)
        + "\n"
        + "    petBreed: "
        + indentValue(petBreed)
        + "\n"
        + "    status: "
        + indentValue(status)
        + "\n"
        + "}";
  }

  public String getLicenseId() {
    return licenseId;
  }

  /**
   * The microchip code is the pet chip number ("petChipNumber").
   */
  public String getMicrochipCode() {
    return petChipNumber;
  }

  public void setPetAlias(String petAlias) {
    this.petAlias = petAlias;
  }

  public void setPetAge(Integer petAge) {
    this.petAge = petAge;
  }

  public void setPetBreed(String petBreed) {
    this.petBreed = petBreed;
  }
}
