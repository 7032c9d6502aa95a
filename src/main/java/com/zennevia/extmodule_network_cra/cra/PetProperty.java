/*
 * Carries one pet described as a property record, mapped field by field from JSON by Gson, with
 * every field null until the JSON supplies it. The class exposes getters and no setters, so its
 * values come from deserialization. equals and hashCode cover the same eleven fields, from classId
 * through identificationMode. toString prints those eleven fields as well, passing each through
 * indentValue so nested text indents.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * PetProperty
 */

public class PetProperty implements Serializable {
  @SerializedName("classId")
  private String classId = null;

  @SerializedName("self")
  private String self = null;

  @SerializedName("propertyType")
  private String propertyType = null;

  @SerializedName("usageDetail")
  private String usageDetail = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("breed")
  private String breed = null;

  @SerializedName("breedDescription")
  private String breedDescription = null;

  /**
   * birthDate keeps the raw JSON string. Nothing here parses it or checks its format, so callers
   * receive whatever text the service sent.
   */
  @SerializedName("birthDate")
  private String birthDate = null;

  @SerializedName("gender")
  private String gender = null;

  @SerializedName("identificationNumber")
  private String identificationNumber = null;

  @SerializedName("identificationMode")
  private String identificationMode = null;

    /**
     * These three fields are mapped by Gson like the others and are read through their own getters
     * at the end of the class.
     */
    @SerializedName("imageUrl")
    private String imageUrl = null;

    @SerializedName("speciesCode")
    private String speciesCode = null;

    @SerializedName("typeCode")
    private String typeCode = null;

  /**
   * null becomes the text null; otherwise each newline gets four spaces after it, so a multi-line
   * value stays indented under its label.
   */
  private String indentValue(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  public String getBirthDate() {
    return birthDate;
  }

  public String getBreed() {
    return breed;
  }

  public String getBreedDescription() {
    return breedDescription;
  }

  public String getGender() {
    return gender;
  }

  public String getIdentificationNumber() {
    return identificationNumber;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Requires the exact same runtime class, then compares field by field with Objects.equals,
    // where two nulls match and a null never matches a value.
    PetProperty that = (PetProperty) o;
    return Objects.equals(classId, that.classId)
        && Objects.equals(self, that.self)
        && Objects.equals(propertyType, that.propertyType)
        && Objects.equals(usageDetail, that.usageDetail)
        && Objects.equals(name, that.name)
        && Objects.equals(breed, that.breed)
        && Objects.equals(breedDescription, that.breedDescription)
        && Objects.equals(birthDate, that.birthDate)
        && Objects.equals(gender, that.gender)
        && Objects.equals(identificationNumber, that.identificationNumber)
        && Objects.equals(identificationMode, that.identificationMode);
  }

  public String getName() {
    return name;
  }

  @Override
  public int hashCode() {
    // Uses the same field list and order as equals, so two records that are equal always hash the
    // same.
    return Objects.hash(
        classId,
        self,
        propertyType,
        usageDetail,
        name,
        breed,
        breedDescription,
        birthDate,
        gender,
        identificationNumber,
        identificationMode);
  }

  @Override
  public String toString() {
    return "class PetProperty {\n"
        + "    classId: "
        + indentValue(classId)
        + "\n"
        + "    self: "
        + indentValue(self)
        + "\n"
        + "    propertyType: "
        + indentValue(propertyType)
        + "\n"
        + "    usageDetail: "
        + indentValue(usageDetail)
        + "\n"
        + "    name: "
        + indentValue(name)
        + "\n"
        + "    breed: "
        + indentValue(breed)
        + "\n"
        + "    breedDescription: "
        + indentValue(breedDescription)
        + "\n"
        + "    birthDate: "
        + indentValue(birthDate)
        + "\n"
        + "    gender: "
        + indentValue(gender)
        + "\n"
        + "    identificationNumber: "
        + indentValue(identificationNumber)
        + "\n"
        + "    identificationMode: "
        + indentValue(identificationMode)
        + "\n"
        + "}";
  }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSpeciesCode() {
        return speciesCode;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
