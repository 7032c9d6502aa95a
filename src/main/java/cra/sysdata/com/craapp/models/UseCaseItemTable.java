package cra.sysdata.com.craapp.models;

/**
 * Database adapter for the `UseCaseItem_v2` table.
 */
public final class UseCaseItemTable
        extends com.raizlabs.android.dbflow.structure.ModelAdapter<UseCaseDraftEntry> {
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> usecaseIdColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> usecaseValueColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> usecaseOrderColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> policyUniqueIdentifierColumn;
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allColumns;

    static {
        usecaseIdColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(UseCaseDraftEntry.class, "usecaseId");
        usecaseValueColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(UseCaseDraftEntry.class, "usecaseValue");
        usecaseOrderColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(UseCaseDraftEntry.class, "usecaseOrder");
        policyUniqueIdentifierColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(UseCaseDraftEntry.class, "policyUniqueIdentifier");

        // Same order as the columns in A() and z().
        allColumns = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{usecaseIdColumn, usecaseValueColumn, usecaseOrderColumn, policyUniqueIdentifierColumn};
    }

    public UseCaseItemTable(com.raizlabs.android.dbflow.config.DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final void d(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, UseCaseDraftEntry model, int start) {
        // Positions start+1 to start+4 follow the column list of z(). With start 0 they are 1 to
        // 4.
        wrapper.g(start + 1, model.getSendId());
        wrapper.g(start + 2, model.getUsecaseValue());
        wrapper.e(start + 3, model.getCategory());
        wrapper.g(start + 4, model.getMessage());
    }

    @Override
    public final void c(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, UseCaseDraftEntry model) {
        // Positions 1 to 4 fill the SET list of I(), and 5 and 6 fill its WHERE with the same two
        // values bound at 1 and 4. A row is found by the key it is rewritten with, so an update
        // never moves it to another key.
        wrapper.g(1, model.getSendId());
        wrapper.g(2, model.getUsecaseValue());
        wrapper.e(3, model.getCategory());
        wrapper.g(4, model.getMessage());
        wrapper.g(5, model.getSendId());
        wrapper.g(6, model.getMessage());
    }

    @Override
    public final boolean g(UseCaseDraftEntry model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return com.raizlabs.android.dbflow.sql.language.SQLite.c().b(UseCaseDraftEntry.class).r(l(model)).h(wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup l(UseCaseDraftEntry model) {
        // Matches on both primary key columns, the same pair as the WHERE of I(). g reuses this
        // clause.
        com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.p();
        clause.n(usecaseIdColumn.b(model.getSendId()));
        clause.n(policyUniqueIdentifierColumn.b(model.getMessage()));
        return clause;
    }

    @Override
    public final void o(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, UseCaseDraftEntry model) {
        model.setUsecaseId(cursor.F("usecaseId"));
        model.setUsecaseValue(cursor.F("usecaseValue"));
        model.setUsecaseOrder(cursor.s("usecaseOrder"));
        model.setDraftKey(cursor.F("policyUniqueIdentifier"));
    }

    @Override
    public final UseCaseDraftEntry r() {
        return new UseCaseDraftEntry();
    }

    @Override
    public final Class<UseCaseDraftEntry> i() {
        return UseCaseDraftEntry.class;
    }

    @Override
    public final String A() {
        // The key is the pair, so one usecaseId may be stored once per policyUniqueIdentifier.
        // SQLite allows NULL in these key columns and never treats two NULLs as equal, so such
        // rows never clash.
        return "CREATE TABLE IF NOT EXISTS `UseCaseItem_v2`(`usecaseId` TEXT, `usecaseValue` TEXT, `usecaseOrder` INTEGER, `policyUniqueIdentifier` TEXT, PRIMARY KEY(`usecaseId`, `policyUniqueIdentifier`))";
    }

    @Override
    public final String I() {
        // If the new values clash with another row's key, OR REPLACE deletes that other row first.
        return "UPDATE OR REPLACE `UseCaseItem_v2` SET `usecaseId`=?,`usecaseValue`=?,`usecaseOrder`=?,`policyUniqueIdentifier`=? WHERE `usecaseId`=? AND `policyUniqueIdentifier`=?";
    }

    @Override
    public final String a() {
        return "`UseCaseItem_v2`";
    }

    @Override
    public final String z() {
        // A row whose key already exists is skipped, not updated.
        return "INSERT OR IGNORE INTO `UseCaseItem_v2`(`usecaseId`,`usecaseValue`,`usecaseOrder`,`policyUniqueIdentifier`) VALUES (?,?,?,?)";
    }
}
