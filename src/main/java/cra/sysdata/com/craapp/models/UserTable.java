package cra.sysdata.com.craapp.models;

/**
 * Database adapter for the `User_v2` table.
 */
public final class UserTable extends e.l.a.a.g.f_2<User2> {
    public static final e.l.a.a.e.e.r.b_2<String> usernameColumn;
    public static final e.l.a.a.e.e.r.b_2<Boolean> firstAccessColumn;
    public static final e.l.a.a.e.e.r.b_2<String> phoneNumberColumn;
    public static final e.l.a.a.e.e.r.b_2<String> phoneNumberPrefixColumn;
    public static final e.l.a.a.e.e.r.b_2<String> phoneNumberCountryCodeColumn;
    public static final e.l.a.a.e.e.r.b_2<Boolean> protectionSharingDisclaimerHiddenColumn;
    public static final e.l.a.a.e.e.r.b_2<String> firstNameColumn;
    public static final e.l.a.a.e.e.r.b_2<String> lastNameColumn;
    public static final e.l.a.a.e.e.r.b_2<String> emailColumn;
    public static final e.l.a.a.e.e.r.b_2<Boolean> localPushNotificationsEnabledColumn;
    public static final e.l.a.a.e.e.r.b_2<Boolean> remotePushNotificationsEnabledColumn;
    public static final e.l.a.a.e.e.r.b_2<Boolean> investmentsColumn;
    public static final e.l.a.a.e.e.r.b_2<String> profileColumn;
    public static final e.l.a.a.e.e.r.b_2<String> lastGcmTokenSentColumn;
    public static final e.l.a.a.e.e.r.b_2<String> fiscalCodeColumn;
    public static final e.l.a.a.e.e.r.b_2<String> userPartyIdColumn;
    public static final e.l.a.a.e.e.r.b_2<Boolean> onlySlaveColumn;
    public static final e.l.a.a.e.e.r.b_2<Boolean> loginColumn;
    public static final e.l.a.a.e.e.r.b_2<Boolean> physicalColumn;
    public static final e.l.a.a.e.e.r.b_2<String> profileNameColumn;
    public static final e.l.a.a.e.e.r.b_2<String> authDataObjectColumn;
    public static final e.l.a.a.e.e.r.b_2<String> genderColumn;
    public static final e.l.a.a.e.e.r.a[] allColumns;

    static {
        usernameColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "username");
        firstAccessColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "firstAccess");
        phoneNumberColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "phoneNumber");
        phoneNumberPrefixColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "phoneNumberPrefix");
        phoneNumberCountryCodeColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "phoneNumberCountryCode");
        protectionSharingDisclaimerHiddenColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "protectionSharingDisclaimerHidden");
        firstNameColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "firstName");
        lastNameColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "lastName");
        emailColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "email");
        localPushNotificationsEnabledColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "localPushNotificationsEnabled");
        remotePushNotificationsEnabledColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "remotePushNotificationsEnabled");
        investmentsColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "investments");
        profileColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "profile");
        lastGcmTokenSentColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "lastGcmTokenSent");
        fiscalCodeColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "fiscalCode");
        userPartyIdColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "userPartyId");
        onlySlaveColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "onlySlave");
        loginColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "login");
        physicalColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "physical");
        profileNameColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "profileName");
        authDataObjectColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "authDataObject");
        genderColumn = new e.l.a.a.e.e.r.b_2<>(User2.class, "gender");

        // The order follows the columns of A(). gender is last there and here.
        allColumns = new e.l.a.a.e.e.r.a[]{usernameColumn, firstAccessColumn, phoneNumberColumn, phoneNumberPrefixColumn,
                phoneNumberCountryCodeColumn, protectionSharingDisclaimerHiddenColumn, firstNameColumn, lastNameColumn, emailColumn,
                localPushNotificationsEnabledColumn, remotePushNotificationsEnabledColumn, investmentsColumn, profileColumn,
                lastGcmTokenSentColumn, fiscalCodeColumn, userPartyIdColumn, onlySlaveColumn, loginColumn, physicalColumn,
                profileNameColumn, authDataObjectColumn, genderColumn};
    }

    public UserTable(com.raizlabs.android.dbflow.config.c_2 holder) {
        super(holder);
    }

    @Override
    public final void d(e.l.a.a.g.j.g_2 wrapper, User2 model, int start) {
        // Positions start+1 to start+22 follow the column list of z(). Start 0 gives 1 to 22, and
        // start 22 gives 23 to 44.
        wrapper.g(start + 1, model.getUsername());
        // Booleans are stored as 1 or 0 in INTEGER columns.
        wrapper.e(start + 2, model.isFirstAccess() ? 1L : 0L);
        wrapper.g(start + 3, model.getPhoneNumber());
        wrapper.g(start + 4, model.getPhoneNumberPrefix());
        wrapper.g(start + 5, model.getPhoneNumberCountryCode());
        wrapper.e(start + 6, model.isProtectionSharingDisclaimerHidden() ? 1L : 0L);
        wrapper.g(start + 7, model.getFirstName());
        wrapper.g(start + 8, model.getLastName());
        wrapper.g(start + 9, model.getEmail());
        wrapper.e(start + 10, model.isLocalPushNotificationsEnabled() ? 1L : 0L);
        wrapper.e(start + 11, model.isRemotePushNotificationsEnabled() ? 1L : 0L);
        wrapper.e(start + 12, model.isInvestments() ? 1L : 0L);
        wrapper.g(start + 13, model.getProfile());
        wrapper.g(start + 14, model.getLastGcmTokenSent());
        wrapper.g(start + 15, model.getFiscalCode());
        wrapper.g(start + 16, model.getUserPartyId());
        wrapper.e(start + 17, model.isOnlySlave() ? 1L : 0L);
        wrapper.e(start + 18, model.isLogin() ? 1L : 0L);
        wrapper.e(start + 19, model.isPhysical() ? 1L : 0L);
        wrapper.g(start + 20, model.getProfileName());
        wrapper.g(start + 21, model.getAuthDataObject());
        // gender binds last to match its place at the end of A() and z(), not its place in User2.
        wrapper.g(start + 22, model.getGender());
    }

    @Override
    public final boolean K(User2 model) {
        return super.K(model);
    }

    @Override
    public final void c(e.l.a.a.g.j.g_2 wrapper, User2 model) {
        // Positions 1 to 22 fill the SET list of I(). Positions 23 and 24 fill its WHERE with the
        // same username and userPartyId bound at 1 and 16, so an update finds the row by its
        // current key and never moves it to another key.
        wrapper.g(1, model.getUsername());
        wrapper.e(2, model.isFirstAccess() ? 1L : 0L);
        wrapper.g(3, model.getPhoneNumber());
        wrapper.g(4, model.getPhoneNumberPrefix());
        wrapper.g(5, model.getPhoneNumberCountryCode());
        wrapper.e(6, model.isProtectionSharingDisclaimerHidden() ? 1L : 0L);
        wrapper.g(7, model.getFirstName());
        wrapper.g(8, model.getLastName());
        wrapper.g(9, model.getEmail());
        wrapper.e(10, model.isLocalPushNotificationsEnabled() ? 1L : 0L);
        wrapper.e(11, model.isRemotePushNotificationsEnabled() ? 1L : 0L);
        wrapper.e(12, model.isInvestments() ? 1L : 0L);
        wrapper.g(13, model.getProfile());
        wrapper.g(14, model.getLastGcmTokenSent());
        wrapper.g(15, model.getFiscalCode());
        wrapper.g(16, model.getUserPartyId());
        wrapper.e(17, model.isOnlySlave() ? 1L : 0L);
        wrapper.e(18, model.isLogin() ? 1L : 0L);
        wrapper.e(19, model.isPhysical() ? 1L : 0L);
        wrapper.g(20, model.getProfileName());
        wrapper.g(21, model.getAuthDataObject());
        wrapper.g(22, model.getGender());
        wrapper.g(23, model.getUsername());
        wrapper.g(24, model.getUserPartyId());
    }

    @Override
    public final boolean g(User2 model, e.l.a.a.g.j.i_2 wrapper) {
        return e.l.a.a.e.e.n.c().b(User2.class).r(l(model)).h(wrapper);
    }

    @Override
    public final e.l.a.a.e.e.l_2 l(User2 model) {
        // Matches both primary key columns, the same pair as the WHERE of I(). g reuses this
        // clause.
        e.l.a.a.e.e.l_2 clause = e.l.a.a.e.e.l_2.p();
        clause.n(usernameColumn.b(model.getUsername()));
        clause.n(userPartyIdColumn.b(model.getUserPartyId()));
        return clause;
    }

    @Override
    public final void o(e.l.a.a.g.j.j_2 cursor, User2 model) {
        model.setUsername(cursor.F("username"));
        // Every boolean column is read this way. A column missing from the cursor (index -1) or
        // holding NULL reads as false instead of failing.
        int index_firstAccess = cursor.getColumnIndex("firstAccess");
        if (index_firstAccess != -1 && !cursor.isNull(index_firstAccess)) {
            model.setFirstAccess(cursor.c(index_firstAccess));
        } else {
            model.setFirstAccess(false);
        }
        model.setPhoneNumber(cursor.F("phoneNumber"));
        model.setPhoneNumberPrefix(cursor.F("phoneNumberPrefix"));
        model.setPhoneNumberCountryCode(cursor.F("phoneNumberCountryCode"));
        int index_protectionSharingDisclaimerHidden = cursor.getColumnIndex("protectionSharingDisclaimerHidden");
        if (index_protectionSharingDisclaimerHidden != -1 && !cursor.isNull(index_protectionSharingDisclaimerHidden)) {
            model.setProtectionSharingDisclaimerHidden(cursor.c(index_protectionSharingDisclaimerHidden));
        } else {
            model.setProtectionSharingDisclaimerHidden(false);
        }
        model.setFirstName(cursor.F("firstName"));
        model.setLastName2(cursor.F("lastName"));
        model.setLastName(cursor.F("email"));
        int index_localPushNotificationsEnabled = cursor.getColumnIndex("localPushNotificationsEnabled");
        if (index_localPushNotificationsEnabled != -1 && !cursor.isNull(index_localPushNotificationsEnabled)) {
            model.setLocalPushNotificationsEnabled(cursor.c(index_localPushNotificationsEnabled));
        } else {
            model.setLocalPushNotificationsEnabled(false);
        }
        int index_remotePushNotificationsEnabled = cursor.getColumnIndex("remotePushNotificationsEnabled");
        if (index_remotePushNotificationsEnabled != -1 && !cursor.isNull(index_remotePushNotificationsEnabled)) {
            model.setRemotePushNotificationsEnabled(cursor.c(index_remotePushNotificationsEnabled));
        } else {
            model.setRemotePushNotificationsEnabled(false);
        }
        int index_investments = cursor.getColumnIndex("investments");
        if (index_investments != -1 && !cursor.isNull(index_investments)) {
            model.setInvestments(cursor.c(index_investments));
        } else {
            model.setInvestments(false);
        }
        model.setProfile(cursor.F("profile"));
        model.setLastGcmTokenSent(cursor.F("lastGcmTokenSent"));
        model.setFiscalCode(cursor.F("fiscalCode"));
        model.setUserPartyId(cursor.F("userPartyId"));
        int index_onlySlave = cursor.getColumnIndex("onlySlave");
        if (index_onlySlave != -1 && !cursor.isNull(index_onlySlave)) {
            model.setOnlySlave(cursor.c(index_onlySlave));
        } else {
            model.setOnlySlave(false);
        }
        int index_login = cursor.getColumnIndex("login");
        if (index_login != -1 && !cursor.isNull(index_login)) {
            model.setLogin(cursor.c(index_login));
        } else {
            model.setLogin(false);
        }
        int index_physical = cursor.getColumnIndex("physical");
        if (index_physical != -1 && !cursor.isNull(index_physical)) {
            model.setPhysical(cursor.c(index_physical));
        } else {
            model.setPhysical(false);
        }
        model.setProfileName(cursor.F("profileName"));
        model.setAuthDataObject(cursor.F("authDataObject"));
        model.setGender(cursor.F("gender"));
    }

    @Override
    public final User2 r() {
        return new User2();
    }

    @Override
    public final Class<User2> i() {
        return User2.class;
    }

    @Override
    public final String A() {
        // The key is (username, userPartyId), so the same username may be stored once per
        // userPartyId. SQLite allows NULL in these columns and treats NULLs as distinct. Rows with
        // a NULL key part never clash, and the WHERE of I() never matches them, since = with NULL
        // is never true.
        return "CREATE TABLE IF NOT EXISTS `User_v2`(`username` TEXT, `firstAccess` INTEGER, `phoneNumber` TEXT, `phoneNumberPrefix` TEXT, `phoneNumberCountryCode` TEXT, `protectionSharingDisclaimerHidden` INTEGER, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `localPushNotificationsEnabled` INTEGER, `remotePushNotificationsEnabled` INTEGER, `investments` INTEGER, `profile` TEXT, `lastGcmTokenSent` TEXT, `fiscalCode` TEXT, `userPartyId` TEXT, `onlySlave` INTEGER, `login` INTEGER, `physical` INTEGER, `profileName` TEXT, `authDataObject` TEXT, `gender` TEXT, PRIMARY KEY(`username`, `userPartyId`))";
    }

    @Override
    public final String I() {
        // If the new values clash with another row's key, OR REPLACE deletes that other row before
        // the update.
        return "UPDATE OR REPLACE `User_v2` SET `username`=?,`firstAccess`=?,`phoneNumber`=?,`phoneNumberPrefix`=?,`phoneNumberCountryCode`=?,"
                + "`protectionSharingDisclaimerHidden`=?,`firstName`=?,`lastName`=?,`email`=?,`localPushNotificationsEnabled`=?,"
                + "`remotePushNotificationsEnabled`=?,`investments`=?,`profile`=?,`lastGcmTokenSent`=?,`fiscalCode`=?,`userPartyId`=?,"
                + "`onlySlave`=?,`login`=?,`physical`=?,`profileName`=?,`authDataObject`=?,`gender`=? WHERE `username`=? AND `userPartyId`=?";
    }

    @Override
    public final String a() {
        // Backtick-quoted, like the table name in the SQL strings.
        return "`User_v2`";
    }

    @Override
    public final String z() {
        // An existing key makes this insert a no-op, and the stored row is left unchanged.
        return "INSERT OR IGNORE INTO `User_v2`(`username`,`firstAccess`,`phoneNumber`,`phoneNumberPrefix`,`phoneNumberCountryCode`,"
                + "`protectionSharingDisclaimerHidden`,`firstName`,`lastName`,`email`,`localPushNotificationsEnabled`,`remotePushNotificationsEnabled`,"
                + "`investments`,`profile`,`lastGcmTokenSent`,`fiscalCode`,`userPartyId`,`onlySlave`,`login`,`physical`,`profileName`,`authDataObject`,"
                + "`gender`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
