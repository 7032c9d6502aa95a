/*
 * Maps DraftSessionFileItem to the SQLite table UseCaseDraftSessionFileItem for DBFlow. It
 * supplies the create, insert and update SQL, binds model fields to their placeholders by
 * position, and fills models back from cursor rows. SQLite generates the row key draftFileId, and
 * the auto-increment saver reads and writes it through getAutoIncrementingId and
 * updateAutoIncrement. The slot numbers in the bind methods must stay aligned with the column
 * order in the query strings.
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

public final class DraftSessionFileItemTable extends ModelAdapter<DraftSessionFileItem> {
    public final static Property<Long> draftFileIdColumn = new Property<>(DraftSessionFileItem.class, "draftFileId");
    public final static Property<String> identifierColumn = new Property<>(DraftSessionFileItem.class, "identifier");
    public final static Property<String> contentColumn = new Property<>(DraftSessionFileItem.class, "content");

    /**
     * Listed in the same order as the columns in getCreationQuery.
     */
    public final static IProperty[] allColumns = {draftFileIdColumn, identifierColumn, contentColumn};

    public DraftSessionFileItemTable(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<DraftSessionFileItem> getModelClass() {
        return DraftSessionFileItem.class;
    }

    @Override
    public final ModelSaver<DraftSessionFileItem> createSingleModelSaver() {
        // Saves through the auto-increment path, so the key produced by an insert is copied back
        // onto the model.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getTableName() {
        return "`UseCaseDraftSessionFileItem`";
    }

    @Override
    public final DraftSessionFileItem newInstance() {
        return new DraftSessionFileItem();
    }

    @Override
    public final Number getAutoIncrementingId(DraftSessionFileItem model) {
        // A value of 0 means the item has not been stored yet; exists treats any id of 0 or less
        // the same way.
        return model.getDraftFileId();
    }

    @Override
    public final void updateAutoIncrement(DraftSessionFileItem model, Number id) {
        model.setDraftFileId(id.longValue());
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DraftSessionFileItem model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Rows are matched on draftFileId alone; identifier and content never enter the condition.
        clause.and(draftFileIdColumn.eq(model.getDraftFileId()));
        return clause;
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DraftSessionFileItem model) {
        // The id takes the first slot, the other columns follow it
        statement.bindLong(1, model.getDraftFileId());
        // Passing 1 as start shifts identifier and content to slots 2 and 3, matching the three
        // placeholders of getCompiledStatementQuery.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DraftSessionFileItem model, int start) {
        // Slots are start + 1 and start + 2, so with start 0 they fill the two placeholders of
        // getInsertStatementQuery, which leaves draftFileId out for SQLite to assign.
        statement.bindStringOrNull(start + 1, model.getIdentifier());
        statement.bindStringOrNull(start + 2, model.getContent());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DraftSessionFileItem model) {
        int start = 1;
        statement.bindLong(start++, model.getDraftFileId());
        statement.bindStringOrNull(start++, model.getIdentifier());
        statement.bindStringOrNull(start++, model.getContent());
        // The fourth slot feeds the WHERE clause, so the row is found by the same id that the
        // first slot writes back.
        statement.bindLong(start++, model.getDraftFileId());
    }

    @Override
    public final boolean exists(DraftSessionFileItem model, DatabaseWrapper databaseWrapper) {
        // The && short-circuits, so an unsaved item with id 0 returns false without running a
        // count query.
        boolean result = model.getDraftFileId() > 0 && SQLite.selectCountOf().from(DraftSessionFileItem.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
        return result;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `UseCaseDraftSessionFileItem`(`draftFileId` INTEGER PRIMARY KEY AUTOINCREMENT, `identifier` TEXT, `content` TEXT)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DraftSessionFileItem model) {
        // Values are read by column name, so these names must match the ones in getCreationQuery.
        model.setDraftFileId(cursor.getLongOrDefault("draftFileId"));
        model.setIdentifier(cursor.getStringOrDefault("identifier"));
        model.setContent(cursor.getStringOrDefault("content"));
    }

    @Override
    public final String getInsertStatementQuery() {
        // OR IGNORE makes a conflicting insert a silent no-op instead of an error.
        return "INSERT OR IGNORE INTO `UseCaseDraftSessionFileItem`(`identifier`,`content`) VALUES (?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // OR REPLACE lets a constraint conflict on the new values remove the clashing row rather
        // than fail the update.
        return "UPDATE OR REPLACE `UseCaseDraftSessionFileItem` SET `draftFileId`=?,`identifier`=?,`content`=? WHERE `draftFileId`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `UseCaseDraftSessionFileItem`(`draftFileId`,`identifier`,`content`) VALUES (?,?,?)";
    }
}
