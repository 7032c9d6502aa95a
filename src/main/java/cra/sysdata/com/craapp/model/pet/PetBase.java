/*
 * Base type whose getDisplayName throws NullPointerException on every call.
 */
package cra.sysdata.com.craapp.model.pet;

public class PetBase {

    public String getDisplayName() {
        throw new NullPointerException();
    }

}
