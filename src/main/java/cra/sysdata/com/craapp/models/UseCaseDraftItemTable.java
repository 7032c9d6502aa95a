/*
 * Maps PolicyItemWrapper objects to the SQLite table UseCaseDraftItem_v2 for DBFlow, supplying the
 * table SQL, positional statement binding and cursor loading. The columns carry draft-oriented
 * names while the values come from the wrapper's policy-style getters and setters. The link
 * between a column and a model value is therefore set only by slot position in the bind methods
 * and by column name in loadFromCursor. The generated draftId key travels through getNumber and
 * setNumber. A column that is added or moved has to be changed together in the creation query, the
 * three statement queries, both bind methods, loadFromCursor and allColumns.
 */
package cra.sysdata.com.craapp.models;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class UseCaseDraftItemTable extends ModelAdapter<PolicyItemWrapper> {
    /**
     * Each Property names a column of this table for query building, as getPrimaryConditionClause
     * does with draftIdColumn.
     */
    public final static Property<Long> draftIdColumn = new Property<>(PolicyItemWrapper.class, "draftId");
    public final static Property<String> usernameColumn = new Property<>(PolicyItemWrapper.class, "username");
    public final static Property<String> usecaseIdColumn = new Property<>(PolicyItemWrapper.class, "usecaseId");
    public final static Property<String> usecaseValueColumn = new Property<>(PolicyItemWrapper.class, "usecaseValue");
    public final static Property<Integer> usecaseOrderColumn = new Property<>(PolicyItemWrapper.class, "usecaseOrder");
    public final static Property<Long> dateColumn = new Property<>(PolicyItemWrapper.class, "date");
    public final static Property<Long> lastModifiedDateColumn = new Property<>(PolicyItemWrapper.class, "lastModifiedDate");
    public final static Property<String> useCaseJsonStringColumn = new Property<>(PolicyItemWrapper.class, "useCaseJsonString");
    public final static Property<String> userInputFilePathColumn = new Property<>(PolicyItemWrapper.class, "userInputFilePath");
    public final static Property<String> saveFlagColumn = new Property<>(PolicyItemWrapper.class, "saveFlag");
    public final static Property<Integer> keyStartColumn = new Property<>(PolicyItemWrapper.class, "keyStart");
    public final static Property<String> userEmailColumn = new Property<>(PolicyItemWrapper.class, "userEmail");
    public final static Property<String> firstNameColumn = new Property<>(PolicyItemWrapper.class, "firstName");
    public final static Property<String> lastNameColumn = new Property<>(PolicyItemWrapper.class, "lastName");
    public final static Property<String> fiscalCodeColumn = new Property<>(PolicyItemWrapper.class, "fiscalCode");
    public final static Property<String> phoneNumberColumn = new Property<>(PolicyItemWrapper.class, "phoneNumber");
    public final static Property<String> userPartyIdColumn = new Property<>(PolicyItemWrapper.class, "userPartyId");
    public final static Property<String> policyUniqueIdentifierColumn = new Property<>(PolicyItemWrapper.class, "policyUniqueIdentifier");

    /**
     * Holds all eighteen columns in the order of getCreationQuery.
     */
    public final static IProperty[] allColumns = {draftIdColumn, usernameColumn, usecaseIdColumn, usecaseValueColumn, usecaseOrderColumn, dateColumn, lastModifiedDateColumn, useCaseJsonStringColumn, userInputFilePathColumn, saveFlagColumn, keyStartColumn, userEmailColumn, firstNameColumn, lastNameColumn, fiscalCodeColumn, phoneNumberColumn, userPartyIdColumn, policyUniqueIdentifierColumn};

    public UseCaseDraftItemTable(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<PolicyItemWrapper> getModelClass() {
        return PolicyItemWrapper.class;
    }

    @Override
    public final ModelSaver<PolicyItemWrapper> createSingleModelSaver() {
        // Uses the auto-increment saver so the draftId created on insert is written back into the
        // model through updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getTableName() {
        return "`UseCaseDraftItem_v2`";
    }

    @Override
    public final PolicyItemWrapper newInstance() {
        // Supplies the empty wrapper that loadFromCursor then fills.
        return new PolicyItemWrapper();
    }

    @Override
    public final Number getAutoIncrementingId(PolicyItemWrapper model) {
        // The wrapper's number doubles as the row key; exists treats 0 or less as a model not yet
        // stored.
        return model.getNumber();
    }

    @Override
    public final void updateAutoIncrement(PolicyItemWrapper model, Number id) {
        // Receives the new key after an insert and stores it as a long.
        model.setNumber(id.longValue());
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PolicyItemWrapper model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only draftId is matched, so two wrappers with the same number address the same row
        // whatever their other fields hold.
        clause.and(draftIdColumn.eq(model.getNumber()));
        return clause;
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, PolicyItemWrapper model) {
        // The id takes the first slot, the other columns follow it
        statement.bindLong(1, model.getNumber());
        // With start 1 the remaining seventeen values take slots 2 to 18 after the key in slot 1,
        // matching the eighteen placeholders of getCompiledStatementQuery.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PolicyItemWrapper model, int start) {
        // Slot start + n holds the n-th non-key column of the insert query. With start 0, the
        // heading goes to username in slot 1 and the message goes to policyUniqueIdentifier in
        // slot 17.
        statement.bindStringOrNull(start + 1, model.getHeading());
        statement.bindStringOrNull(start + 2, model.getSendId());
        statement.bindStringOrNull(start + 3, model.getArchiveCode());
        // Category, expiration date, container number and sub agency code are bound as integers
        // into the INTEGER columns usecaseOrder, date, lastModifiedDate and keyStart.
        statement.bindLong(start + 4, model.getCategory());
        statement.bindLong(start + 5, model.getExpirationDate());
        statement.bindLong(start + 6, model.getContainerNumber());
        statement.bindStringOrNull(start + 7, model.getPlate());
        statement.bindStringOrNull(start + 8, model.getDetailType());
        statement.bindStringOrNull(start + 9, model.getProductName());
        statement.bindLong(start + 10, model.getSubAgencyCode());
        statement.bindStringOrNull(start + 11, model.getRamoCode());
        statement.bindStringOrNull(start + 12, model.getSubheading());
        statement.bindStringOrNull(start + 13, model.getPolicyGroupItemDescription());
        statement.bindStringOrNull(start + 14, model.getMyAzPlzHeader());
        statement.bindStringOrNull(start + 15, model.getEffectiveDate());
        statement.bindStringOrNull(start + 16, model.getNpc());
        statement.bindStringOrNull(start + 17, model.getMessage());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, PolicyItemWrapper model) {
        int start = 1;
        // Slots 1 to 18 fill the SET list of getUpdateStatementQuery in the same column order as
        // the compiled insert.
        statement.bindLong(start++, model.getNumber());
        statement.bindStringOrNull(start++, model.getHeading());
        statement.bindStringOrNull(start++, model.getSendId());
        statement.bindStringOrNull(start++, model.getArchiveCode());
        statement.bindLong(start++, model.getCategory());
        statement.bindLong(start++, model.getExpirationDate());
        statement.bindLong(start++, model.getContainerNumber());
        statement.bindStringOrNull(start++, model.getPlate());
        statement.bindStringOrNull(start++, model.getDetailType());
        statement.bindStringOrNull(start++, model.getProductName());
        statement.bindLong(start++, model.getSubAgencyCode());
        statement.bindStringOrNull(start++, model.getRamoCode());
        statement.bindStringOrNull(start++, model.getSubheading());
        statement.bindStringOrNull(start++, model.getPolicyGroupItemDescription());
        statement.bindStringOrNull(start++, model.getMyAzPlzHeader());
        statement.bindStringOrNull(start++, model.getEffectiveDate());
        statement.bindStringOrNull(start++, model.getNpc());
        statement.bindStringOrNull(start++, model.getMessage());
        // Slot 19 is the WHERE draftId value, so the key is bound twice: once as the new value and
        // once to find the row.
        statement.bindLong(start++, model.getNumber());
    }

    @Override
    public final boolean exists(PolicyItemWrapper model, DatabaseWrapper databaseWrapper) {
        // An unsaved wrapper with number 0 short-circuits to false without querying the table.
        boolean result = model.getNumber() > 0 && SQLite.selectCountOf().from(PolicyItemWrapper.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
        return result;
    }

    @Override
    public final String getCreationQuery() {
        // draftId is an AUTOINCREMENT primary key, so SQLite never hands out the key of a deleted
        // row again.
        return "CREATE TABLE IF NOT EXISTS `UseCaseDraftItem_v2`(`draftId` INTEGER PRIMARY KEY AUTOINCREMENT, `username` TEXT, `usecaseId` TEXT, `usecaseValue` TEXT, `usecaseOrder` INTEGER, `date` INTEGER, `lastModifiedDate` INTEGER, `useCaseJsonString` TEXT, `userInputFilePath` TEXT, `saveFlag` TEXT, `keyStart` INTEGER, `userEmail` TEXT, `firstName` TEXT, `lastName` TEXT, `fiscalCode` TEXT, `phoneNumber` TEXT, `userPartyId` TEXT, `policyUniqueIdentifier` TEXT)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PolicyItemWrapper model) {
        // Values are read by column name, so these strings must match those in getCreationQuery.
        model.setNumber(cursor.getLongOrDefault("draftId"));
        model.setHeading(cursor.getStringOrDefault("username"));
        model.setUniqueIdentifier(cursor.getStringOrDefault("usecaseId"));
        model.setArchiveCode(cursor.getStringOrDefault("usecaseValue"));
        // usecaseOrder and keyStart are read as int values, while date and lastModifiedDate are
        // read as long.
        model.setSortKey(cursor.getIntOrDefault("usecaseOrder"));
        model.setExpirationDate(cursor.getLongOrDefault("date"));
        model.setContainerNumber(cursor.getLongOrDefault("lastModifiedDate"));
        model.setPlate(cursor.getStringOrDefault("useCaseJsonString"));
        model.setDetailType(cursor.getStringOrDefault("userInputFilePath"));
        model.setProductName(cursor.getStringOrDefault("saveFlag"));
        model.setSubAgencyCode(cursor.getIntOrDefault("keyStart"));
        model.setRamoCode(cursor.getStringOrDefault("userEmail"));
        model.setSubheading(cursor.getStringOrDefault("firstName"));
        model.setPolicyGroupItemDescription(cursor.getStringOrDefault("lastName"));
        model.setMyAzPlzHeader(cursor.getStringOrDefault("fiscalCode"));
        model.setEffectiveDate(cursor.getStringOrDefault("phoneNumber"));
        model.setNpc(cursor.getStringOrDefault("userPartyId"));
        model.setPremiumFrequency(cursor.getStringOrDefault("policyUniqueIdentifier"));
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out draftId so SQLite assigns the key; OR IGNORE drops a conflicting row silently
        // rather than raising an error.
        return "INSERT OR IGNORE INTO `UseCaseDraftItem_v2`(`username`,`usecaseId`,`usecaseValue`,`usecaseOrder`,`date`,`lastModifiedDate`,`useCaseJsonString`,`userInputFilePath`,`saveFlag`,`keyStart`,`userEmail`,`firstName`,`lastName`,`fiscalCode`,`phoneNumber`,`userPartyId`,`policyUniqueIdentifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // OR REPLACE lets a uniqueness clash on the new draftId delete the other row instead of
        // failing the update.
        return "UPDATE OR REPLACE `UseCaseDraftItem_v2` SET `draftId`=?,`username`=?,`usecaseId`=?,`usecaseValue`=?,`usecaseOrder`=?,`date`=?,`lastModifiedDate`=?,`useCaseJsonString`=?,`userInputFilePath`=?,`saveFlag`=?,`keyStart`=?,`userEmail`=?,`firstName`=?,`lastName`=?,`fiscalCode`=?,`phoneNumber`=?,`userPartyId`=?,`policyUniqueIdentifier`=? WHERE `draftId`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same as the insert query with draftId added first, used when the key is bound explicitly
        // in slot 1.
        return "INSERT OR IGNORE INTO `UseCaseDraftItem_v2`(`draftId`,`username`,`usecaseId`,`usecaseValue`,`usecaseOrder`,`date`,`lastModifiedDate`,`useCaseJsonString`,`userInputFilePath`,`saveFlag`,`keyStart`,`userEmail`,`firstName`,`lastName`,`fiscalCode`,`phoneNumber`,`userPartyId`,`policyUniqueIdentifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
