/*
 * Holds one user's account, contact and notification settings as a DBFlow model that Android can
 * also pass between components as a Parcel. Plain getters and setters carry the state, and
 * UserTable reads and writes the columns through them. getProfiles loads the user's Notification
 * rows from the database on demand. writeToParcel and the protected User2(Parcel) constructor
 * share a fixed field order, and CREATOR rebuilds objects through that constructor.
 */
package cra.sysdata.com.craapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * --- Informazioni sull'utente
 *
 */

public class User2  extends com.raizlabs.android.dbflow.structure.BaseModel implements Parcelable {
    /**
     * username and userPartyId together form the row key in UserTable, and getProfiles filters
     * Notification rows by both.
     */
    private String username;
    private boolean firstAccess;

    private String phoneNumber;
    private String phoneNumberPrefix;
    private String phoneNumberCountryCode;

    private boolean protectionSharingDisclaimerHidden;

    private String firstName;
    private String lastName;

    // Email dell'utente.
    private String email;
    private String gender;

    private boolean localPushNotificationsEnabled;
    private boolean remotePushNotificationsEnabled;

    private boolean investments;

    // Ultimo token gcm inviato.
    private String lastGcmTokenSent;

    // Iscrizione al motore push.
    private boolean registeredOnPne;

    // i profili utente che ha l'utente.
    private List<Notification> profiles;
    private String profile;

    private String fiscalCode;

    private boolean login;

    private String userPartyId;

    // se l'utente e' solo uno slave
    private boolean onlySlave;

    // e' stata scelta la tipologia di profilo fisica?
    private boolean physical;

    private String profileName;
    private String authDataObject;
    /**
     * UserTable.newInstance() builds rows through this constructor, so it must stay public and take no
     * arguments.
     */
    public User2(){
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isOnlySlave() {
        return onlySlave;
    }

    public boolean isPhysical() {
        return physical;
    }

    public boolean isProtectionSharingDisclaimerHidden() {
        return protectionSharingDisclaimerHidden;
    }

    public boolean isRemotePushNotificationsEnabled() {
        return remotePushNotificationsEnabled;
    }

    public List<Notification> getProfiles() {
        // se non ancora caricati, legge dal database i profili non cancellati dell'utente
        if ((profiles == null || profiles.isEmpty()) ) {
            // The three conditions are joined with AND, so only rows that match both this username
            // and this userPartyId and are not marked deleted come back.
            com.raizlabs.android.dbflow.sql.language.Where query = com.raizlabs.android.dbflow.sql.language.SQLite.select().from(Notification.class).where(NotificationAdapter.USER_USERNAME.is(username));
            query.and(NotificationAdapter.USER_PARTY_ID.is(userPartyId));
            query.and(NotificationAdapter.DELETED.is(Boolean.FALSE));
            // An empty result is stored as well, but the guard above also fires on an empty list,
            // so each call queries again until a profile exists. The returned list is the cached
            // field itself.
            profiles = query.queryList();
        }
        return profiles;
    }

    public void setAuthDataObject(String authDataObject) {
        this.authDataObject = authDataObject;
    }

    public void setLastName(String lastName) {
        // Stores its argument in email, not lastName. UserTable.loadFromCursor passes the email
        // column here and the lastName column to setLastName2.
        this.email = lastName;
    }

    public void setFirstAccess(boolean firstAccess) {
        this.firstAccess = firstAccess;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInvestments(boolean investments) {
        this.investments = investments;
    }

    public void setLastGcmTokenSent(String lastGcmTokenSent) {
        this.lastGcmTokenSent = lastGcmTokenSent;
    }

    public void setLastName2(String lastName) {
        // Writes lastName, the field that getLastName returns and that UserTable binds to the
        // lastName column.
        this.lastName = lastName;
    }

    // Il valore passato viene ignorato.
    public void setPlaceholder(String placeholder) {
    }

    public void setLocalPushNotificationsEnabled(boolean localPushNotificationsEnabled) {
        this.localPushNotificationsEnabled = localPushNotificationsEnabled;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setOnlySlave(boolean onlySlave) {
        this.onlySlave = onlySlave;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneNumberCountryCode(String phoneNumberCountryCode) {
        this.phoneNumberCountryCode = phoneNumberCountryCode;
    }

    public void setPhoneNumberPrefix(String phoneNumberPrefix) {
        this.phoneNumberPrefix = phoneNumberPrefix;
    }

    public void setPhysical(boolean physical) {
        this.physical = physical;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getAuthDataObject() {
        return authDataObject;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * Returns email, the field that setLastName writes.
     */
    public String getEmail() {
        return email;
    }

    public void setProtectionSharingDisclaimerHidden(boolean protectionSharingDisclaimerHidden) {
        this.protectionSharingDisclaimerHidden = protectionSharingDisclaimerHidden;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setRemotePushNotificationsEnabled(boolean remotePushNotificationsEnabled) {
        this.remotePushNotificationsEnabled = remotePushNotificationsEnabled;
    }

    public String getFiscalCode() {
        return fiscalCode;
    }

    public void setUserPartyId(String userPartyId) {
        this.userPartyId = userPartyId;
    }

    public String getGender() {
        return gender;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLastGcmTokenSent() {
        return lastGcmTokenSent;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneNumberCountryCode() {
        return phoneNumberCountryCode;
    }

    public String getPhoneNumberPrefix() {
        return phoneNumberPrefix;
    }

    public String getProfile() {
        return profile;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getUserPartyId() {
        return userPartyId;
    }

    @Override
    public String toString() {
        // Prints only username, both names, userPartyId and profileName, leaving out contact
        // details, fiscal code and the flags.
        return "User{" +
                "username='" + username + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", userPartyId='" + userPartyId + '\'' +
                ", profileName='" + profileName + '\'' +
                '}';
    }

    public String getUsername() {
        return username;
    }

    public boolean isFirstAccess() {
        return firstAccess;
    }


    /**
     | --------------------------------------------------------- |
     |                           PARCEL                          |
     | --------------------------------------------------------- |
     */
    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is the parcel layout. The User2(Parcel) constructor must read the
        // same fields in the same order and with the same types, or each later value comes from
        // the wrong place.
        dest.writeString(this.username);
        // Booleans travel as one byte, 1 for true and 0 for false, and the reader takes any
        // non-zero byte as true.
        dest.writeByte(this.firstAccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.phoneNumberPrefix);
        dest.writeString(this.phoneNumberCountryCode);
        dest.writeByte(this.protectionSharingDisclaimerHidden ? (byte) 1 : (byte) 0);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeByte(this.localPushNotificationsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.remotePushNotificationsEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.lastGcmTokenSent);
        // writeTypedList writes the size and then each Notification through its own writeToParcel.
        // A null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.profiles);
        dest.writeByte(this.investments ? (byte) 1 : (byte) 0);
        dest.writeString(this.profile);
        dest.writeString(this.fiscalCode);
        dest.writeString(this.userPartyId);
        dest.writeByte(this.onlySlave ? (byte) 1 : (byte) 0);
        dest.writeByte(this.login ? (byte) 1 : (byte) 0);
        dest.writeByte(this.physical ? (byte) 1 : (byte) 0);
        dest.writeString(this.profileName);
        dest.writeString(this.authDataObject);
        // registeredOnPne is written last, and the constructor reads it last.
        dest.writeByte(this.registeredOnPne ? (byte) 1 : (byte) 0);
    }

    public boolean isInvestments() {

        return investments;
    }

    public boolean isRegisteredOnPne() {
        return registeredOnPne;
    }

    public void setRegisteredOnPne(boolean registeredOnPne) {
        this.registeredOnPne = registeredOnPne;
    }

    public boolean isLocalPushNotificationsEnabled() {
        return localPushNotificationsEnabled;
    }

    /**
     * Rebuilds a User2 from a parcel made by writeToParcel, reading the same 23 values in that
     * order. The CREATOR below calls it.
     */
    protected User2(Parcel in) {
        this.username = in.readString();
        this.firstAccess = in.readByte() != 0;
        this.phoneNumber = in.readString();
        this.phoneNumberPrefix = in.readString();
        this.phoneNumberCountryCode = in.readString();
        this.protectionSharingDisclaimerHidden = in.readByte() != 0;
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.localPushNotificationsEnabled = in.readByte() != 0;
        this.remotePushNotificationsEnabled = in.readByte() != 0;
        this.lastGcmTokenSent = in.readString();
        // Notification.CREATOR must read exactly what Notification writes, since these entries sit
        // between lastGcmTokenSent and investments and any mismatch shifts every later field.
        this.profiles = in.createTypedArrayList(Notification.CREATOR);
        this.investments = in.readByte() != 0;
        this.profile = in.readString();
        this.fiscalCode = in.readString();
        this.userPartyId = in.readString();
        this.onlySlave = in.readByte() != 0;
        this.login = in.readByte() != 0;
        this.physical = in.readByte() != 0;
        this.profileName = in.readString();
        this.authDataObject = in.readString();
        this.registeredOnPne = in.readByte() != 0;
    }

    /**
     * Android rebuilds User2 objects, and arrays of them, through this public static field named
     * CREATOR, which Parcelable requires.
     */
    public static final Parcelable.Creator<User2> CREATOR = new Parcelable.Creator<User2>() {
        @Override
        public User2 createFromParcel(Parcel source) {
            return new User2(source);
        }

        @Override
        public User2[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new User2[size];
        }
    };

}
