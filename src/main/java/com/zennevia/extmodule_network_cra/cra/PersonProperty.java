/*
 * Holds a person's identity data as Gson decodes it from JSON: first and last name, a social
 * security number, a date of birth and a gender, all as strings, along with classId and self.
 * Getters expose the names, the social security number and the gender. equals, hashCode and
 * toString use all seven fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class PersonProperty implements Serializable {
    
    @SerializedName("classId")
    private String classId = null;
    
    @SerializedName("self")
    private String self = null;
    
    @SerializedName("firstName")
    private String firstName = null;
    
    @SerializedName("lastName")
    private String lastName = null;
    
    @SerializedName("socialSecurityNumber")
    private String socialSecurityNumber = null;
    
    /**
     * Kept as the raw string from the JSON, with no date parsing or validation here, so callers
     * that compare or format it must parse it first.
     */
    @SerializedName("dateOfBirth")
    private String dateOfBirth = null;
    
    @SerializedName("gender")
    private String gender = null;
    
    /**
     * Null becomes the text null and newlines gain four spaces of indent, matching the
     * nested-object layout of the other models' toString.
     */
    private String indent(Object o) {
        if(o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
    
    public String getFirstName() {
        return firstName;
    }
    
    public String getLastName() {
        return lastName;
    }
    
    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }
    
    @Override
    public boolean equals(java.lang.Object o) {
        if(this == o) {
            return true;
        }
        // Uses exact class comparison, so no subclass instance is ever equal to a plain
        // PersonProperty.
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        PersonProperty property = (PersonProperty) o;
        return Objects.equals(this.classId, property.classId) &&
                Objects.equals(this.self, property.self) &&
                Objects.equals(this.firstName, property.firstName) &&
                Objects.equals(this.lastName, property.lastName) &&
                Objects.equals(this.socialSecurityNumber, property.socialSecurityNumber) &&
                Objects.equals(this.dateOfBirth, property.dateOfBirth) &&
                Objects.equals(this.gender, property.gender);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same seven fields as equals, so two equal persons always give the same hash
        // code.
        return Objects.hash(classId, self, firstName, lastName, socialSecurityNumber, dateOfBirth, gender);
    }
    
    @Override
    public String toString() {
        return "class PersonProperty {\n" +
                "    classId: " + indent(classId) + "\n" +
                "    self: " + indent(self) + "\n" +
                "    firstName: " + indent(firstName) + "\n" +
                "    lastName: " + indent(lastName) + "\n" +
                "    socialSecurityNumber: " + indent(socialSecurityNumber) + "\n" +
                "    dateOfBirth: " + indent(dateOfBirth) + "\n" +
                "    gender: " + indent(gender) + "\n" +
                "}";
    }

    public String getGender() {
        return gender;
    }
}
