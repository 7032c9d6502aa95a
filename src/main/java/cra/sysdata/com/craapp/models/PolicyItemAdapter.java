/*
 * Maps PolicyItem objects to rows of the PolicyItem_v2 SQLite table for DBFlow, which calls these
 * overrides to create the table and to insert, update, read and look up rows. The 31 columns
 * appear in the same order in ALL_COLUMNS, the CREATE TABLE, INSERT and UPDATE texts and both bind
 * methods, so adding or moving a column means changing all of them and loadFromCursor too. For
 * most columns the column name differs from the model accessor name: for example, the agencyCode
 * column is written from getRamoId() and read back with setRamoId(). Each column still round-trips
 * through one fixed model property. Rows are keyed by uniqueIdentifier, the only column used by
 * getPrimaryConditionClause and exists.
 */
package cra.sysdata.com.craapp.models;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Binds PolicyItem to the `PolicyItem_v2` table.
 */
public final class PolicyItemAdapter extends ModelAdapter<PolicyItem> {
    /**
     * Each Property names one column of PolicyItem_v2 for DBFlow query building, as in
     * UNIQUE_IDENTIFIER.eq(...) in getPrimaryConditionClause. The string is the column name, not
     * the model property behind it. The generic type follows the column's SQLite type: TEXT as
     * String, INTEGER as Long or Boolean, REAL as Double.
     */
    public static final Property<String> UNIQUE_IDENTIFIER = new Property(PolicyItem.class, "uniqueIdentifier");

    public static final Property<Long> NUMBER = new Property(PolicyItem.class, "number");

    public static final Property<Long> COMPANY_CODE = new Property(PolicyItem.class, "companyCode");

    public static final Property<String> RAMO_CODE = new Property(PolicyItem.class, "ramoCode");

    public static final Property<Long> AGENCY_CODE = new Property(PolicyItem.class, "agencyCode");

    public static final Property<String> ARCHIVE_CODE = new Property(PolicyItem.class, "archiveCode");

    public static final Property<String> TYPE = new Property(PolicyItem.class, "type");

    public static final Property<String> RATE_CODE = new Property(PolicyItem.class, "rateCode");

    public static final Property<Long> PRODUCT_CODE = new Property(PolicyItem.class, "productCode");

    public static final Property<String> DETAIL_TYPE = new Property(PolicyItem.class, "detailType");

    public static final Property<String> PLATE = new Property(PolicyItem.class, "plate");

    public static final Property<String> EFFECTIVE_DATE = new Property(PolicyItem.class, "effectiveDate");

    public static final Property<String> EXPIRATION_DATE = new Property(PolicyItem.class, "expirationDate");

    public static final Property<Double> PREMIUM = new Property(PolicyItem.class, "premium");

    public static final Property<String> PREMIUM_FREQUENCY = new Property(PolicyItem.class, "premiumFrequency");

    public static final Property<String> PRODUCT_NAME = new Property(PolicyItem.class, "productName");

    public static final Property<String> HEADING = new Property(PolicyItem.class, "heading");

    public static final Property<String> SUBHEADING = new Property(PolicyItem.class, "subheading");

    public static final Property<Long> SORT_KEY = new Property(PolicyItem.class, "sortKey");

    public static final Property<String> NPC = new Property(PolicyItem.class, "npc");

    public static final Property<Boolean> ENABLED = new Property(PolicyItem.class, "enabled");

    public static final Property<String> POLICY_GROUP_ITEM_ID = new Property(PolicyItem.class, "policyGroupItemId");

    public static final Property<String> POLICY_GROUP_ITEM_DESCRIPTION = new Property(PolicyItem.class, "policyGroupItemDescription");

    public static final Property<String> MY_AZ_PLZ_HEADER = new Property(PolicyItem.class, "myAzPlzHeader");

    public static final Property<Boolean> MULTI_OBJECT_ENABLED = new Property(PolicyItem.class, "multiObjectEnabled");

    public static final Property<String> PRODUCT_KEY = new Property(PolicyItem.class, "productKey");

    public static final Property<Long> KEY_EA = new Property(PolicyItem.class, "keyEa");

    public static final Property<Long> SUB_AGENCY_CODE = new Property(PolicyItem.class, "subAgencyCode");

    public static final Property<Long> CONTAINER_NUMBER = new Property(PolicyItem.class, "containerNumber");

    public static final Property<String> AZ1_PRODUCT_MAP = new Property(PolicyItem.class, "az1ProductMap");

    public static final Property<String> ROLES = new Property(PolicyItem.class, "roles");

    /**
     * Lists all 31 column properties in table order, the same order as the CREATE TABLE, INSERT
     * and UPDATE texts, one entry per INSERT placeholder.
     */
    public static final IProperty[] ALL_COLUMNS = new IProperty[] {UNIQUE_IDENTIFIER,NUMBER,COMPANY_CODE,RAMO_CODE,AGENCY_CODE,ARCHIVE_CODE,TYPE,RATE_CODE,PRODUCT_CODE,DETAIL_TYPE,PLATE,EFFECTIVE_DATE,EXPIRATION_DATE,PREMIUM,PREMIUM_FREQUENCY,PRODUCT_NAME,HEADING,SUBHEADING,SORT_KEY,NPC,ENABLED,POLICY_GROUP_ITEM_ID,POLICY_GROUP_ITEM_DESCRIPTION,MY_AZ_PLZ_HEADER,MULTI_OBJECT_ENABLED,PRODUCT_KEY,KEY_EA,SUB_AGENCY_CODE,CONTAINER_NUMBER,AZ1_PRODUCT_MAP,ROLES};

    @Override
    public final Class<PolicyItem> getModelClass(){
        return PolicyItem.class;
    }

    @Override
    public final String getTableName(){
        // The name is returned already quoted in backticks, and the same quoted name appears in
        // every SQL text below.
        return "`PolicyItem_v2`";
    }

    /**
     * DBFlow passes in the database definition this table belongs to; apart from the static column
     * properties, the adapter holds no state of its own.
     */
    public PolicyItemAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final PolicyItem newInstance(){
        return new PolicyItem();
    }

    @Override
    public final String getCompiledStatementQuery(){
        // INSERT OR IGNORE skips, without error, a row whose uniqueIdentifier already exists, so
        // inserting a model twice keeps the first stored values; changing an existing row needs
        // the update statement. bindToInsertStatement fills the 31 placeholders in column order.
        return "INSERT OR IGNORE INTO `PolicyItem_v2`(`uniqueIdentifier`,`number`,`companyCode`,`ramoCode`,`agencyCode`,`archiveCode`,`type`,`rateCode`,`productCode`,`detailType`,`plate`,`effectiveDate`,`expirationDate`,`premium`,`premiumFrequency`,`productName`,`heading`,`subheading`,`sortKey`,`npc`,`enabled`,`policyGroupItemId`,`policyGroupItemDescription`,`myAzPlzHeader`,`multiObjectEnabled`,`productKey`,`keyEa`,`subAgencyCode`,`containerNumber`,`az1ProductMap`,`roles`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery(){
        // Placeholders 1 to 31 set every column, including the key, and placeholder 32 picks the
        // row to change in the WHERE clause. bindToUpdateStatement binds the model's
        // uniqueIdentifier to both 1 and 32, so the stored key stays the same. OR REPLACE makes
        // SQLite remove a conflicting row instead of failing with a constraint error.
        return "UPDATE OR REPLACE `PolicyItem_v2` SET `uniqueIdentifier`=?,`number`=?,`companyCode`=?,`ramoCode`=?,`agencyCode`=?,`archiveCode`=?,`type`=?,`rateCode`=?,`productCode`=?,`detailType`=?,`plate`=?,`effectiveDate`=?,`expirationDate`=?,`premium`=?,`premiumFrequency`=?,`productName`=?,`heading`=?,`subheading`=?,`sortKey`=?,`npc`=?,`enabled`=?,`policyGroupItemId`=?,`policyGroupItemDescription`=?,`myAzPlzHeader`=?,`multiObjectEnabled`=?,`productKey`=?,`keyEa`=?,`subAgencyCode`=?,`containerNumber`=?,`az1ProductMap`=?,`roles`=? WHERE `uniqueIdentifier`=?";
    }

    @Override
    public final String getCreationQuery(){
        // uniqueIdentifier is the only key column, which lets INSERT OR IGNORE and the update's
        // WHERE clause each act on at most one row. The two boolean properties are stored as
        // INTEGER 0 or 1, and premium as REAL. IF NOT EXISTS leaves an existing table and its rows
        // untouched.
        return "CREATE TABLE IF NOT EXISTS `PolicyItem_v2`(`uniqueIdentifier` TEXT, `number` INTEGER, `companyCode` INTEGER, `ramoCode` TEXT, `agencyCode` INTEGER, `archiveCode` TEXT, `type` TEXT, `rateCode` TEXT, `productCode` INTEGER, `detailType` TEXT, `plate` TEXT, `effectiveDate` TEXT, `expirationDate` TEXT, `premium` REAL, `premiumFrequency` TEXT, `productName` TEXT, `heading` TEXT, `subheading` TEXT, `sortKey` INTEGER, `npc` TEXT, `enabled` INTEGER, `policyGroupItemId` TEXT, `policyGroupItemDescription` TEXT, `myAzPlzHeader` TEXT, `multiObjectEnabled` INTEGER, `productKey` TEXT, `keyEa` INTEGER, `subAgencyCode` INTEGER, `containerNumber` INTEGER, `az1ProductMap` TEXT, `roles` TEXT, PRIMARY KEY(`uniqueIdentifier`))";
    }

    /**
     * Binds the insert placeholders at positions start+1 to start+31, so this row's values can
     * follow others in a larger statement. With start 0, uniqueIdentifier goes to position 1 and
     * roles to position 31. Each position uses the model property that loadFromCursor fills from
     * the same column.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, PolicyItem model, int start){
        databaseStatement.bindStringOrNull(start + 1,model.getUniqueIdentifier());
        databaseStatement.bindLong(start + 2,model.getNumber());
        databaseStatement.bindLong(start + 3,model.getCompanyCode());
        databaseStatement.bindStringOrNull(start + 4,model.getRamoCode());
        // Position 5 is the agencyCode column, filled from the model's ramoId. Positions 6 to 18,
        // 21 and 23 to 30 likewise hold model properties whose names differ from their columns,
        // such as productCode receiving getEffectiveDate() at position 9.
        databaseStatement.bindLong(start + 5,model.getRamoId());
        databaseStatement.bindStringOrNull(start + 6,model.getRamoName());
        databaseStatement.bindStringOrNull(start + 7,model.getPolicyNumber());
        databaseStatement.bindStringOrNull(start + 8,model.getPolicyType());
        databaseStatement.bindLong(start + 9,model.getEffectiveDate());
        databaseStatement.bindStringOrNull(start + 10,model.getPolicyStatus());
        databaseStatement.bindStringOrNull(start + 11,model.getInsuredName());
        databaseStatement.bindStringOrNull(start + 12,model.getInsuredAddress());
        databaseStatement.bindStringOrNull(start + 13,model.getInsuredPhone());
        databaseStatement.bindDouble(start + 14,model.getPremiumAmount());
        databaseStatement.bindStringOrNull(start + 15,model.getCoverageType());
        databaseStatement.bindStringOrNull(start + 16,model.getCoverageCode());
        databaseStatement.bindStringOrNull(start + 17,model.getCoverageDescription());
        databaseStatement.bindStringOrNull(start + 18,model.getCoverageStatus());
        databaseStatement.bindLong(start + 19,model.getSortKey());
        databaseStatement.bindStringOrNull(start + 20,model.getNpc());
        // The enabled column stores isActive() as 1 or 0, because SQLite has no boolean type;
        // loadFromCursor turns it back with getBoolean.
        databaseStatement.bindLong(start + 21,model.isActive() ? 1L : 0L);
        databaseStatement.bindStringOrNull(start + 22,model.getPolicyGroupItemId());
        databaseStatement.bindStringOrNull(start + 23,model.getPolicyGroupName());
        databaseStatement.bindStringOrNull(start + 24,model.getPolicyGroupCode());
        // The multiObjectEnabled column stores isCancelled() as 1 or 0 in the same way.
        databaseStatement.bindLong(start + 25,model.isCancelled() ? 1L : 0L);
        databaseStatement.bindStringOrNull(start + 26,model.getKeyEaCode());
        databaseStatement.bindLong(start + 27,model.getKeyEa());
        databaseStatement.bindLong(start + 28,model.getPolicyVersion());
        databaseStatement.bindLong(start + 29,model.getKeyEaExpiry());
        databaseStatement.bindStringOrNull(start + 30,model.getRamoStatus());
        databaseStatement.bindStringOrNull(start + 31,model.getRoles());
    }

    /**
     * Uses fixed positions 1 to 32, matching getUpdateStatementQuery, with the same
     * column-to-property pairs as bindToInsertStatement. A change to the order in one method must
     * be repeated in the other.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, PolicyItem model){
        databaseStatement.bindStringOrNull(1,model.getUniqueIdentifier());
        databaseStatement.bindLong(2,model.getNumber());
        databaseStatement.bindLong(3,model.getCompanyCode());
        databaseStatement.bindStringOrNull(4,model.getRamoCode());
        databaseStatement.bindLong(5,model.getRamoId());
        databaseStatement.bindStringOrNull(6,model.getRamoName());
        databaseStatement.bindStringOrNull(7,model.getPolicyNumber());
        databaseStatement.bindStringOrNull(8,model.getPolicyType());
        databaseStatement.bindLong(9,model.getEffectiveDate());
        databaseStatement.bindStringOrNull(10,model.getPolicyStatus());
        databaseStatement.bindStringOrNull(11,model.getInsuredName());
        databaseStatement.bindStringOrNull(12,model.getInsuredAddress());
        databaseStatement.bindStringOrNull(13,model.getInsuredPhone());
        databaseStatement.bindDouble(14,model.getPremiumAmount());
        databaseStatement.bindStringOrNull(15,model.getCoverageType());
        databaseStatement.bindStringOrNull(16,model.getCoverageCode());
        databaseStatement.bindStringOrNull(17,model.getCoverageDescription());
        databaseStatement.bindStringOrNull(18,model.getCoverageStatus());
        databaseStatement.bindLong(19,model.getSortKey());
        databaseStatement.bindStringOrNull(20,model.getNpc());
        databaseStatement.bindLong(21,model.isActive() ? 1L : 0L);
        databaseStatement.bindStringOrNull(22,model.getPolicyGroupItemId());
        databaseStatement.bindStringOrNull(23,model.getPolicyGroupName());
        databaseStatement.bindStringOrNull(24,model.getPolicyGroupCode());
        databaseStatement.bindLong(25,model.isCancelled() ? 1L : 0L);
        databaseStatement.bindStringOrNull(26,model.getKeyEaCode());
        databaseStatement.bindLong(27,model.getKeyEa());
        databaseStatement.bindLong(28,model.getPolicyVersion());
        databaseStatement.bindLong(29,model.getKeyEaExpiry());
        databaseStatement.bindStringOrNull(30,model.getRamoStatus());
        databaseStatement.bindStringOrNull(31,model.getRoles());
        // Position 32 fills the WHERE clause with the same value as position 1, so the updated row
        // is the one whose key equals the model's current uniqueIdentifier. If no row matches,
        // nothing changes.
        databaseStatement.bindStringOrNull(32,model.getUniqueIdentifier());
    }

    /**
     * Reads each column by name, so the cursor's column order does not matter. The getXOrDefault
     * calls give null for a missing or NULL text column and 0 for a missing or NULL numeric
     * column, so a partial projection leaves the unselected properties at those defaults.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, PolicyItem model){
        model.setUniqueIdentifier(cursor.getStringOrDefault("uniqueIdentifier"));
        model.setNumber(cursor.getLongOrDefault("number"));
        model.setCompanyCode(cursor.getLongOrDefault("companyCode"));
        model.setRamoCode(cursor.getStringOrDefault("ramoCode"));
        model.setRamoId(cursor.getLongOrDefault("agencyCode"));
        model.setRamoName(cursor.getStringOrDefault("archiveCode"));
        model.setPolicyNumber(cursor.getStringOrDefault("type"));
        model.setPolicyType(cursor.getStringOrDefault("rateCode"));
        model.setEffectiveDate(cursor.getLongOrDefault("productCode"));
        model.setPolicyStatus(cursor.getStringOrDefault("detailType"));
        model.setInsuredName(cursor.getStringOrDefault("plate"));
        model.setInsuredAddress(cursor.getStringOrDefault("effectiveDate"));
        model.setInsuredPhone(cursor.getStringOrDefault("expirationDate"));
        model.setPremiumAmount(cursor.getDoubleOrDefault("premium"));
        model.setCoverageType(cursor.getStringOrDefault("premiumFrequency"));
        model.setCoverageCode(cursor.getStringOrDefault("productName"));
        model.setCoverageDescription(cursor.getStringOrDefault("heading"));
        model.setCoverageStatus(cursor.getStringOrDefault("subheading"));
        model.setSortKey(cursor.getLongOrDefault("sortKey"));
        model.setNpc(cursor.getStringOrDefault("npc"));
        // Booleans are read by index: a column absent from the cursor (index -1) or holding NULL
        // gives false rather than an error. For example, a query that selects only
        // uniqueIdentifier leaves the model inactive.
        int index_Enabled=cursor.getColumnIndex("enabled");
        if(index_Enabled != -1 && !cursor.isNull(index_Enabled)) {
            model.setActive(cursor.getBoolean(index_Enabled));
        } else {
            model.setActive(false);
        }
        model.setPolicyGroupItemId(cursor.getStringOrDefault("policyGroupItemId"));
        model.setPolicyGroupName(cursor.getStringOrDefault("policyGroupItemDescription"));
        model.setPolicyGroupCode(cursor.getStringOrDefault("myAzPlzHeader"));
        // multiObjectEnabled follows the same missing-or-NULL-means-false rule and sets the
        // model's cancelled flag.
        int index_MultiObjectEnabled=cursor.getColumnIndex("multiObjectEnabled");
        if(index_MultiObjectEnabled != -1 && !cursor.isNull(index_MultiObjectEnabled)) {
            model.setCancelled(cursor.getBoolean(index_MultiObjectEnabled));
        } else {
            model.setCancelled(false);
        }
        model.setKeyEaCode(cursor.getStringOrDefault("productKey"));
        model.setKeyEa(cursor.getLongOrDefault("keyEa"));
        model.setPolicyVersion(cursor.getLongOrDefault("subAgencyCode"));
        model.setKeyEaExpiry(cursor.getLongOrDefault("containerNumber"));
        model.setRamoStatus(cursor.getStringOrDefault("az1ProductMap"));
        model.setRoles(cursor.getStringOrDefault("roles"));
    }

    @Override
    public final boolean exists(PolicyItem model, DatabaseWrapper wrapper){
        // Builds on the clause from getPrimaryConditionClause(model), so the result depends only on the model's
        // uniqueIdentifier.
        return SQLite.selectCountOf().from(PolicyItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PolicyItem model){
        // Matches on uniqueIdentifier alone, the table's primary key, so at most one row satisfies
        // the clause.
        OperatorGroup clause=OperatorGroup.clause();
        clause.and(UNIQUE_IDENTIFIER.eq(model.getUniqueIdentifier()));
        return clause;
    }
}
