/*
 * Maps UseCaseDraftEntry objects to rows of the `UseCaseItem_v2` SQLite table for the DBFlow
 * ModelAdapter base class. Writes use two prepared statements: an INSERT OR IGNORE filled by
 * bindToInsertStatement and an UPDATE OR REPLACE filled by bindToUpdateStatement. Reads go through
 * loadFromCursor, which copies a result row into an entry from newInstance. Inserts, updates and
 * exists all find a row by the two-column key of usecaseId and policyUniqueIdentifier, and the
 * Property fields let queries name those columns.
 */
package cra.sysdata.com.craapp.models;

/**
 * Database adapter for the `UseCaseItem_v2` table.
 */
public final class UseCaseItemTable
        extends com.raizlabs.android.dbflow.structure.ModelAdapter<UseCaseDraftEntry> {
    /**
     * Each Property names one column for DBFlow query building, and getPrimaryConditionClause uses
     * the two key columns.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> usecaseIdColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> usecaseValueColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> usecaseOrderColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> policyUniqueIdentifierColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allColumns;

    static {
        // The strings are column names and must match getCreationQuery() and loadFromCursor
        // exactly.
        usecaseIdColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(UseCaseDraftEntry.class, "usecaseId");
        usecaseValueColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(UseCaseDraftEntry.class, "usecaseValue");
        usecaseOrderColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(UseCaseDraftEntry.class, "usecaseOrder");
        policyUniqueIdentifierColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(UseCaseDraftEntry.class, "policyUniqueIdentifier");

        // Same order as the columns in getCreationQuery() and getCompiledStatementQuery().
        allColumns = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{usecaseIdColumn, usecaseValueColumn, usecaseOrderColumn, policyUniqueIdentifierColumn};
    }

    public UseCaseItemTable(com.raizlabs.android.dbflow.config.DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, UseCaseDraftEntry model, int start) {
        // Positions start+1 to start+4 follow the column list of getCompiledStatementQuery(). With start 0 they are 1 to
        // 4.
        wrapper.bindStringOrNull(start + 1, model.getSendId());
        wrapper.bindStringOrNull(start + 2, model.getUsecaseValue());
        // The int from getCategory() widens to a long for bindLong and is stored unchanged, so 7
        // becomes INTEGER 7 in usecaseOrder.
        wrapper.bindLong(start + 3, model.getCategory());
        // A null from getMessage() binds SQL NULL into a key column. The WHERE of
        // getUpdateStatementQuery() can never match such a row, because = with NULL is never true.
        wrapper.bindStringOrNull(start + 4, model.getMessage());
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, UseCaseDraftEntry model) {
        // Positions 1 to 4 fill the SET list of getUpdateStatementQuery(), and 5 and 6 fill its WHERE with the same two
        // values bound at 1 and 4. A row is found by the key it is rewritten with, so an update
        // never moves it to another key.
        wrapper.bindStringOrNull(1, model.getSendId());
        wrapper.bindStringOrNull(2, model.getUsecaseValue());
        wrapper.bindLong(3, model.getCategory());
        wrapper.bindStringOrNull(4, model.getMessage());
        wrapper.bindStringOrNull(5, model.getSendId());
        wrapper.bindStringOrNull(6, model.getMessage());
    }

    @Override
    public final boolean exists(UseCaseDraftEntry model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        // hasData is true when the count of rows matching the key clause is above zero.
        return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(UseCaseDraftEntry.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(UseCaseDraftEntry model) {
        // Matches on both primary key columns, the same pair as the WHERE of getUpdateStatementQuery(). exists reuses this
        // clause.
        com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
        // The two tests are joined by AND, so a row with usecaseId "a" under
        // policyUniqueIdentifier "p2" does not match an entry keyed ("a", "p1").
        clause.and(usecaseIdColumn.eq(model.getSendId()));
        clause.and(policyUniqueIdentifierColumn.eq(model.getMessage()));
        return clause;
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, UseCaseDraftEntry model) {
        // getStringOrDefault returns null and getIntOrDefault returns 0 when the column is missing
        // from the cursor or holds NULL.
        model.setUsecaseId(cursor.getStringOrDefault("usecaseId"));
        model.setUsecaseValue(cursor.getStringOrDefault("usecaseValue"));
        model.setUsecaseOrder(cursor.getIntOrDefault("usecaseOrder"));
        model.setDraftKey(cursor.getStringOrDefault("policyUniqueIdentifier"));
    }

    @Override
    public final UseCaseDraftEntry newInstance() {
        return new UseCaseDraftEntry();
    }

    @Override
    public final Class<UseCaseDraftEntry> getModelClass() {
        return UseCaseDraftEntry.class;
    }

    @Override
    public final String getCreationQuery() {
        // The pair is unique, not each column: ("a","p1") and ("a","p2") are both stored, while a
        // second ("a","p1") insert is skipped by the OR IGNORE of getCompiledStatementQuery().
        return "CREATE TABLE IF NOT EXISTS `UseCaseItem_v2`(`usecaseId` TEXT, `usecaseValue` TEXT, `usecaseOrder` INTEGER, `policyUniqueIdentifier` TEXT, PRIMARY KEY(`usecaseId`, `policyUniqueIdentifier`))";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // SET writes back the key named in WHERE, so the key never changes and OR REPLACE finds no
        // other row to remove. A key with no row updates nothing.
        return "UPDATE OR REPLACE `UseCaseItem_v2` SET `usecaseId`=?,`usecaseValue`=?,`usecaseOrder`=?,`policyUniqueIdentifier`=? WHERE `usecaseId`=? AND `policyUniqueIdentifier`=?";
    }

    @Override
    public final String getTableName() {
        return "`UseCaseItem_v2`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // OR IGNORE makes inserting an existing key a silent no-op that keeps the stored values,
        // so changes to an existing row must go through the update statement.
        return "INSERT OR IGNORE INTO `UseCaseItem_v2`(`usecaseId`,`usecaseValue`,`usecaseOrder`,`policyUniqueIdentifier`) VALUES (?,?,?,?)";
    }
}
