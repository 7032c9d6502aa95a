/*
 * Holds a pet-configuration payload made only of string fields, which Gson writes under their JSON
 * keys. Attitude, collar color, weight and gender can be filled through setters. Name, breed and
 * birth date have only getters here, so they keep whatever Gson read, or null. equals and hashCode
 * agree on the same seven fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * PutConfigurationPet
 */

public class PutConfigurationPet implements Serializable {
  @SerializedName("petAttitude")
  private String petAttitude = null;

  @SerializedName("petCollarColor")
  private String petCollarColor = null;

  /**
   * The weight is held as text, not a number. A BigDecimal such as 2.50 turned into text with its
   * toString keeps its scale and goes out as 2.50.
   */
  @SerializedName("petWeight")
  private String petWeight = null;

  @SerializedName("petGender")
  private String petGender = null;
  @SerializedName("name")
  private String name = null;

  @SerializedName("breed")
  private String breed = null;

  @SerializedName("birthDate")
  private String birthDate = null;


  /**
   * null becomes the text null; other values have each newline followed by four spaces, so nested
   * text sits under its label.
   */
  private String indentValue(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  public String getPetAttitude() {
    return petAttitude;
  }

  public String getPetCollarColor() {
    return petCollarColor;
  }

  public String getPetGender() {
    return petGender;
  }

  public String getPetWeight() {
    return petWeight;
  }

  public void setPetAttitude(String petAttitude) {
    this.petAttitude = petAttitude;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Compares all seven fields with an exact class match. hashCode covers the same seven.
    PutConfigurationPet pet = (PutConfigurationPet) o;
    return Objects.equals(petAttitude, pet.petAttitude)
        && Objects.equals(petCollarColor, pet.petCollarColor)
        && Objects.equals(petWeight, pet.petWeight)
        && Objects.equals(petGender, pet.petGender)
        && Objects.equals(name, pet.name)
        && Objects.equals(breed, pet.breed)
        && Objects.equals(birthDate, pet.birthDate);
  }

  public void setPetCollarColor(String petCollarColor) {
    this.petCollarColor = petCollarColor;
  }

  public void setPetGender(String petGender) {
    this.petGender = petGender;
  }

  @Override
  public int hashCode() {
    return Objects.hash(petAttitude, petCollarColor, petWeight, petGender, name, breed, birthDate);
  }

  /**
   * Stored as given, with no check that the text is numeric.
   */
  public void setPetWeight(String petWeight) {
    this.petWeight = petWeight;
  }

  @Override
  public String toString() {
    return "class PutConfigurationPet {\n"
        + "    petAttitude: "
        + indentValue(petAttitude)
        + "\n"
        + "    petCollarColor: "
        + indentValue(petCollarColor)
        + "\n"
        + "    petWeight: "
        + indentValue(petWeight)
        + "\n"
        + "    petGender: "
        + indentValue(petGender)
        + "\n"
        + "}";
  }

  public String getName() {
    return name;
  }

  public String getBreed() {
    return breed;
  }

  public String getBirthDate() {
    return birthDate;
  }
}
