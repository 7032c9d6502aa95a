package cra.sysdata.com.craapp.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identità dell'utente collegato, tenuta nella sessione ({@link AppData#getContextInfo()}): dati
 * anagrafici ricevuti al login e dati della polizza usati dai flussi di denuncia. I campi non
 * impostati restano null.
 */
public class UserIdentity implements Parcelable {

    private String username;
    private String firstName;
    private String lastName;
    private String email;
    private String gender;
    private String socialSecurityNumber;
    private String profileImage;
    private String ramoCode;

    public UserIdentity() {
    }

    public UserIdentity(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastname(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Il genere come codice inviato dal server (per esempio "MALE").
     */
    public String getGenderCode() {
        return gender;
    }

    /**
     * Il codice fiscale, ricevuto al login come socialSecurityNumber.
     */
    public String getFiscalCode() {
        return socialSecurityNumber;
    }

    public void setSocialSecurityNumber(String socialSecurityNumber) {
        this.socialSecurityNumber = socialSecurityNumber;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * Chiave del proprietario con cui si salvano e si cercano le bozze di denuncia: il nome
     * utente.
     */
    public String getHeading() {
        return username;
    }

    /**
     * Il nome, che i flussi di denuncia riportano nei dati della persona.
     */
    public String getSubheading() {
        return firstName;
    }

    /**
     * Il cognome, che i flussi di denuncia riportano nei dati della persona.
     */
    public String getNpc() {
        return lastName;
    }

    public String getRamoCode() {
        return ramoCode;
    }

    /**
     * Il codice fiscale, che i flussi di denuncia riportano nei dati della persona.
     */
    public String getPolicyGroupItemDescription() {
        return socialSecurityNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * L'ordine di scrittura deve restare quello di lettura del costruttore da Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.username);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.gender);
        dest.writeString(this.socialSecurityNumber);
        dest.writeString(this.profileImage);
        dest.writeString(this.ramoCode);
    }

    protected UserIdentity(Parcel in) {
        this.username = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.gender = in.readString();
        this.socialSecurityNumber = in.readString();
        this.profileImage = in.readString();
        this.ramoCode = in.readString();
    }

    public static final Creator<UserIdentity> CREATOR = new Creator<UserIdentity>() {
        @Override
        public UserIdentity createFromParcel(Parcel source) {
            return new UserIdentity(source);
        }

        @Override
        public UserIdentity[] newArray(int size) {
            return new UserIdentity[size];
        }
    };
}
