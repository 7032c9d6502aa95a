/*
 * Maps User2 objects to rows of the `User_v2` SQLite table for the DBFlow ModelAdapter base class.
 * Saving binds 23 model values by position, either into an INSERT OR IGNORE or into an UPDATE OR
 * REPLACE whose last two positions repeat the key. save chooses between the two through exists.
 * Reading goes the other way in loadFromCursor, which fills an empty User2 from newInstance by
 * column name. A row is identified by username together with userPartyId, the pair shared by the
 * table key, the update WHERE and getPrimaryConditionClause.
 */
package cra.sysdata.com.craapp.models;

/**
 * Database adapter for the `User_v2` table.
 */
public final class UserTable extends com.raizlabs.android.dbflow.structure.ModelAdapter<User2> {
    /**
     * Each Property names one column for DBFlow query building, and the Boolean ones stand for
     * INTEGER columns holding 1 or 0.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> usernameColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> firstAccessColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> phoneNumberColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> phoneNumberPrefixColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> phoneNumberCountryCodeColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> protectionSharingDisclaimerHiddenColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> firstNameColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> lastNameColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> emailColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> localPushNotificationsEnabledColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> remotePushNotificationsEnabledColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> investmentsColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> profileColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> lastGcmTokenSentColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> fiscalCodeColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> userPartyIdColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> onlySlaveColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> loginColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> physicalColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> profileNameColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> authDataObjectColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> genderColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> registeredOnPneColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allColumns;

    static {
        // The second argument is the SQL column name and must equal the name in
        // getCreationQuery(), loadFromCursor and the two statement strings, or generated queries
        // point at a column the table lacks.
        usernameColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "username");
        firstAccessColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "firstAccess");
        phoneNumberColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "phoneNumber");
        phoneNumberPrefixColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "phoneNumberPrefix");
        phoneNumberCountryCodeColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "phoneNumberCountryCode");
        protectionSharingDisclaimerHiddenColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "protectionSharingDisclaimerHidden");
        firstNameColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "firstName");
        lastNameColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "lastName");
        emailColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "email");
        localPushNotificationsEnabledColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "localPushNotificationsEnabled");
        remotePushNotificationsEnabledColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "remotePushNotificationsEnabled");
        investmentsColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "investments");
        profileColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "profile");
        lastGcmTokenSentColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "lastGcmTokenSent");
        fiscalCodeColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "fiscalCode");
        userPartyIdColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "userPartyId");
        onlySlaveColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "onlySlave");
        loginColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "login");
        physicalColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "physical");
        profileNameColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "profileName");
        authDataObjectColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "authDataObject");
        genderColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "gender");
        registeredOnPneColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(User2.class, "registeredOnPne");

        // The order follows the columns of getCreationQuery(). registeredOnPne is last there and here.
        allColumns = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{usernameColumn, firstAccessColumn, phoneNumberColumn, phoneNumberPrefixColumn,
                phoneNumberCountryCodeColumn, protectionSharingDisclaimerHiddenColumn, firstNameColumn, lastNameColumn, emailColumn,
                localPushNotificationsEnabledColumn, remotePushNotificationsEnabledColumn, investmentsColumn, profileColumn,
                lastGcmTokenSentColumn, fiscalCodeColumn, userPartyIdColumn, onlySlaveColumn, loginColumn, physicalColumn,
                profileNameColumn, authDataObjectColumn, genderColumn, registeredOnPneColumn};
    }

    public UserTable(com.raizlabs.android.dbflow.config.DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, User2 model, int start) {
        // Positions start+1 to start+23 follow the column list of getCompiledStatementQuery(). Start 0 gives 1 to 23, and
        // start 23 gives 24 to 46.
        wrapper.bindStringOrNull(start + 1, model.getUsername());
        // Booleans are stored as 1L or 0L, which loadFromCursor reads back with getBoolean; a true
        // firstAccess, for example, binds 1 at start+2.
        wrapper.bindLong(start + 2, model.isFirstAccess() ? 1L : 0L);
        wrapper.bindStringOrNull(start + 3, model.getPhoneNumber());
        wrapper.bindStringOrNull(start + 4, model.getPhoneNumberPrefix());
        wrapper.bindStringOrNull(start + 5, model.getPhoneNumberCountryCode());
        wrapper.bindLong(start + 6, model.isProtectionSharingDisclaimerHidden() ? 1L : 0L);
        wrapper.bindStringOrNull(start + 7, model.getFirstName());
        // getLastName feeds the lastName column at start+8 and getEmail feeds the email column at
        // start+9. loadFromCursor returns them through setLastName2 and setLastName, which write
        // lastName and email, so each value comes back to the field it left.
        wrapper.bindStringOrNull(start + 8, model.getLastName());
        wrapper.bindStringOrNull(start + 9, model.getEmail());
        wrapper.bindLong(start + 10, model.isLocalPushNotificationsEnabled() ? 1L : 0L);
        wrapper.bindLong(start + 11, model.isRemotePushNotificationsEnabled() ? 1L : 0L);
        wrapper.bindLong(start + 12, model.isInvestments() ? 1L : 0L);
        wrapper.bindStringOrNull(start + 13, model.getProfile());
        wrapper.bindStringOrNull(start + 14, model.getLastGcmTokenSent());
        wrapper.bindStringOrNull(start + 15, model.getFiscalCode());
        // userPartyId, the second key column, sits at start+16, which with start 0 is also its SET
        // position in bindToUpdateStatement.
        wrapper.bindStringOrNull(start + 16, model.getUserPartyId());
        wrapper.bindLong(start + 17, model.isOnlySlave() ? 1L : 0L);
        wrapper.bindLong(start + 18, model.isLogin() ? 1L : 0L);
        wrapper.bindLong(start + 19, model.isPhysical() ? 1L : 0L);
        wrapper.bindStringOrNull(start + 20, model.getProfileName());
        wrapper.bindStringOrNull(start + 21, model.getAuthDataObject());
        // gender and registeredOnPne bind last to match their place at the end of getCreationQuery() and getCompiledStatementQuery(), not their place in User2.
        wrapper.bindStringOrNull(start + 22, model.getGender());
        wrapper.bindLong(start + 23, model.isRegisteredOnPne() ? 1L : 0L);
    }

    /**
     * Forwards to ModelAdapter.save, which in DBFlow calls exists and runs the update statement
     * when a row matches, otherwise the insert statement. The username and userPartyId in the
     * model therefore decide which statement runs.
     */
    @Override
    public final boolean save(User2 model) {
        return super.save(model);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, User2 model) {
        // Positions 1 to 23 fill the SET list of getUpdateStatementQuery(). Positions 24 and 25 fill its WHERE with the
        // same username and userPartyId bound at 1 and 16, so an update finds the row by its
        // current key and never moves it to another key.
        wrapper.bindStringOrNull(1, model.getUsername());
        // SET positions are fixed at 1 to 23 with no start offset, unlike the insert binding.
        wrapper.bindLong(2, model.isFirstAccess() ? 1L : 0L);
        wrapper.bindStringOrNull(3, model.getPhoneNumber());
        wrapper.bindStringOrNull(4, model.getPhoneNumberPrefix());
        wrapper.bindStringOrNull(5, model.getPhoneNumberCountryCode());
        wrapper.bindLong(6, model.isProtectionSharingDisclaimerHidden() ? 1L : 0L);
        wrapper.bindStringOrNull(7, model.getFirstName());
        wrapper.bindStringOrNull(8, model.getLastName());
        wrapper.bindStringOrNull(9, model.getEmail());
        wrapper.bindLong(10, model.isLocalPushNotificationsEnabled() ? 1L : 0L);
        wrapper.bindLong(11, model.isRemotePushNotificationsEnabled() ? 1L : 0L);
        wrapper.bindLong(12, model.isInvestments() ? 1L : 0L);
        wrapper.bindStringOrNull(13, model.getProfile());
        wrapper.bindStringOrNull(14, model.getLastGcmTokenSent());
        wrapper.bindStringOrNull(15, model.getFiscalCode());
        wrapper.bindStringOrNull(16, model.getUserPartyId());
        wrapper.bindLong(17, model.isOnlySlave() ? 1L : 0L);
        wrapper.bindLong(18, model.isLogin() ? 1L : 0L);
        wrapper.bindLong(19, model.isPhysical() ? 1L : 0L);
        wrapper.bindStringOrNull(20, model.getProfileName());
        wrapper.bindStringOrNull(21, model.getAuthDataObject());
        wrapper.bindStringOrNull(22, model.getGender());
        wrapper.bindLong(23, model.isRegisteredOnPne() ? 1L : 0L);
        wrapper.bindStringOrNull(24, model.getUsername());
        wrapper.bindStringOrNull(25, model.getUserPartyId());
    }

    @Override
    public final boolean exists(User2 model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        // hasData is true when the count of rows matching the key clause is above zero.
        return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(User2.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(User2 model) {
        // Matches both primary key columns, the same pair as the WHERE of getUpdateStatementQuery(). exists reuses this
        // clause.
        com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
        // The two tests are joined by AND, so ("u1","p1") and ("u1","p2") are separate rows, and
        // only the exact pair matches.
        clause.and(usernameColumn.eq(model.getUsername()));
        clause.and(userPartyIdColumn.eq(model.getUserPartyId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, User2 model) {
        // getStringOrDefault gives null when the column is missing from the cursor or holds NULL,
        // so a narrow projection leaves such text fields null.
        model.setUsername(cursor.getStringOrDefault("username"));
        // Each boolean column is read by hand: getColumnIndex returns -1 when the cursor lacks the
        // column, and both that case and a NULL value set false instead of calling getBoolean. The
        // same pattern repeats for every boolean below.
        int index_firstAccess = cursor.getColumnIndex("firstAccess");
        if (index_firstAccess != -1 && !cursor.isNull(index_firstAccess)) {
            // getBoolean is true only for a stored 1, which is what both bind methods write for
            // true.
            model.setFirstAccess(cursor.getBoolean(index_firstAccess));
        } else {
            // A missing or NULL firstAccess therefore reads as false, the same as a stored 0.
            model.setFirstAccess(false);
        }
        model.setPhoneNumber(cursor.getStringOrDefault("phoneNumber"));
        model.setPhoneNumberPrefix(cursor.getStringOrDefault("phoneNumberPrefix"));
        model.setPhoneNumberCountryCode(cursor.getStringOrDefault("phoneNumberCountryCode"));
        int index_protectionSharingDisclaimerHidden = cursor.getColumnIndex("protectionSharingDisclaimerHidden");
        if (index_protectionSharingDisclaimerHidden != -1 && !cursor.isNull(index_protectionSharingDisclaimerHidden)) {
            model.setProtectionSharingDisclaimerHidden(cursor.getBoolean(index_protectionSharingDisclaimerHidden));
        } else {
            model.setProtectionSharingDisclaimerHidden(false);
        }
        model.setFirstName(cursor.getStringOrDefault("firstName"));
        // setLastName2 fills User2.lastName and the next call's setLastName fills User2.email.
        // Passing the column names the other way round would swap the two values.
        model.setLastName2(cursor.getStringOrDefault("lastName"));
        model.setLastName(cursor.getStringOrDefault("email"));
        int index_localPushNotificationsEnabled = cursor.getColumnIndex("localPushNotificationsEnabled");
        if (index_localPushNotificationsEnabled != -1 && !cursor.isNull(index_localPushNotificationsEnabled)) {
            model.setLocalPushNotificationsEnabled(cursor.getBoolean(index_localPushNotificationsEnabled));
        } else {
            model.setLocalPushNotificationsEnabled(false);
        }
        int index_remotePushNotificationsEnabled = cursor.getColumnIndex("remotePushNotificationsEnabled");
        if (index_remotePushNotificationsEnabled != -1 && !cursor.isNull(index_remotePushNotificationsEnabled)) {
            model.setRemotePushNotificationsEnabled(cursor.getBoolean(index_remotePushNotificationsEnabled));
        } else {
            model.setRemotePushNotificationsEnabled(false);
        }
        int index_investments = cursor.getColumnIndex("investments");
        if (index_investments != -1 && !cursor.isNull(index_investments)) {
            model.setInvestments(cursor.getBoolean(index_investments));
        } else {
            model.setInvestments(false);
        }
        model.setProfile(cursor.getStringOrDefault("profile"));
        model.setLastGcmTokenSent(cursor.getStringOrDefault("lastGcmTokenSent"));
        model.setFiscalCode(cursor.getStringOrDefault("fiscalCode"));
        model.setUserPartyId(cursor.getStringOrDefault("userPartyId"));
        int index_onlySlave = cursor.getColumnIndex("onlySlave");
        if (index_onlySlave != -1 && !cursor.isNull(index_onlySlave)) {
            model.setOnlySlave(cursor.getBoolean(index_onlySlave));
        } else {
            model.setOnlySlave(false);
        }
        int index_login = cursor.getColumnIndex("login");
        if (index_login != -1 && !cursor.isNull(index_login)) {
            model.setLogin(cursor.getBoolean(index_login));
        } else {
            model.setLogin(false);
        }
        int index_physical = cursor.getColumnIndex("physical");
        if (index_physical != -1 && !cursor.isNull(index_physical)) {
            model.setPhysical(cursor.getBoolean(index_physical));
        } else {
            model.setPhysical(false);
        }
        model.setProfileName(cursor.getStringOrDefault("profileName"));
        model.setAuthDataObject(cursor.getStringOrDefault("authDataObject"));
        // gender is read near the end, matching its place among the table columns rather than its
        // place in User2.
        model.setGender(cursor.getStringOrDefault("gender"));
        int index_registeredOnPne = cursor.getColumnIndex("registeredOnPne");
        if (index_registeredOnPne != -1 && !cursor.isNull(index_registeredOnPne)) {
            model.setRegisteredOnPne(cursor.getBoolean(index_registeredOnPne));
        } else {
            model.setRegisteredOnPne(false);
        }
    }

    @Override
    public final User2 newInstance() {
        // loadFromCursor fills each column-backed field of this object. profiles has no column and
        // stays unset until getProfiles loads it.
        return new User2();
    }

    @Override
    public final Class<User2> getModelClass() {
        return User2.class;
    }

    /**
     * IF NOT EXISTS lets the statement run against a database that already has the table without
     * error, but it also leaves an older table layout untouched.
     */
    @Override
    public final String getCreationQuery() {
        // The key is (username, userPartyId), so the same username may be stored once per
        // userPartyId. SQLite allows NULL in these columns and treats NULLs as distinct. Rows with
        // a NULL key part never clash, and the WHERE of getUpdateStatementQuery() never matches them, since = with NULL
        // is never true.
        return "CREATE TABLE IF NOT EXISTS `User_v2`(`username` TEXT, `firstAccess` INTEGER, `phoneNumber` TEXT, `phoneNumberPrefix` TEXT, `phoneNumberCountryCode` TEXT, `protectionSharingDisclaimerHidden` INTEGER, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `localPushNotificationsEnabled` INTEGER, `remotePushNotificationsEnabled` INTEGER, `investments` INTEGER, `profile` TEXT, `lastGcmTokenSent` TEXT, `fiscalCode` TEXT, `userPartyId` TEXT, `onlySlave` INTEGER, `login` INTEGER, `physical` INTEGER, `profileName` TEXT, `authDataObject` TEXT, `gender` TEXT, `registeredOnPne` INTEGER, PRIMARY KEY(`username`, `userPartyId`))";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // OR REPLACE acts only on a constraint conflict. Since SET writes back the key named in
        // WHERE, the key stays the same and no other row is removed. A key with no row updates
        // nothing and raises no error.
        return "UPDATE OR REPLACE `User_v2` SET `username`=?,`firstAccess`=?,`phoneNumber`=?,`phoneNumberPrefix`=?,`phoneNumberCountryCode`=?,"
                + "`protectionSharingDisclaimerHidden`=?,`firstName`=?,`lastName`=?,`email`=?,`localPushNotificationsEnabled`=?,"
                + "`remotePushNotificationsEnabled`=?,`investments`=?,`profile`=?,`lastGcmTokenSent`=?,`fiscalCode`=?,`userPartyId`=?,"
                + "`onlySlave`=?,`login`=?,`physical`=?,`profileName`=?,`authDataObject`=?,`gender`=?,`registeredOnPne`=? WHERE `username`=? AND `userPartyId`=?";
    }

    @Override
    public final String getTableName() {
        // Backticks quote the name the same way as the SQL strings in this adapter.
        return "`User_v2`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // There are 23 columns and 23 placeholders, in the order bindToInsertStatement binds them.
        // Adding a column means changing this list, the placeholder count, both bind methods, the
        // update SET, getCreationQuery(), loadFromCursor and allColumns together. OR IGNORE makes
        // an insert whose key already exists a no-op that keeps the stored row.
        return "INSERT OR IGNORE INTO `User_v2`(`username`,`firstAccess`,`phoneNumber`,`phoneNumberPrefix`,`phoneNumberCountryCode`,"
                + "`protectionSharingDisclaimerHidden`,`firstName`,`lastName`,`email`,`localPushNotificationsEnabled`,`remotePushNotificationsEnabled`,"
                + "`investments`,`profile`,`lastGcmTokenSent`,`fiscalCode`,`userPartyId`,`onlySlave`,`login`,`physical`,`profileName`,`authDataObject`,"
                + "`gender`,`registeredOnPne`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
