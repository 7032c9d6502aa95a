/*
 * Connects UserInputFileItem to the SQLite table UseCaseDraftUserInputFileItem for DBFlow. It
 * provides the SQL that creates, inserts and updates rows, binds the three fields to statement
 * slots by position, and copies cursor columns back into a model by name. SQLite generates
 * draftFileId, and the auto-increment saver moves it onto the model through getAutoIncrementingId
 * and updateAutoIncrement.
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

public final class UserInputFileItemTable extends ModelAdapter<UserInputFileItem> {
    public final static Property<Long> draftFileIdColumn = new Property<>(UserInputFileItem.class, "draftFileId");
    public final static Property<String> identifierColumn = new Property<>(UserInputFileItem.class, "identifier");
    public final static Property<String> contentColumn = new Property<>(UserInputFileItem.class, "content");

    /**
     * Kept in the same order as the columns of getCreationQuery.
     */
    public final static IProperty[] allColumns = {draftFileIdColumn, identifierColumn, contentColumn};

    public UserInputFileItemTable(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<UserInputFileItem> getModelClass() {
        return UserInputFileItem.class;
    }

    @Override
    public final ModelSaver<UserInputFileItem> createSingleModelSaver() {
        // The auto-increment saver copies the key created on insert back into the model.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getTableName() {
        return "`UseCaseDraftUserInputFileItem`";
    }

    @Override
    public final UserInputFileItem newInstance() {
        return new UserInputFileItem();
    }

    @Override
    public final Number getAutoIncrementingId(UserInputFileItem model) {
        // An id of 0 marks an item that was never saved; exists returns false for it.
        return model.getDraftFileId();
    }

    @Override
    public final void updateAutoIncrement(UserInputFileItem model, Number id) {
        model.setDraftFileId(id.longValue());
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(UserInputFileItem model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The lookup uses draftFileId only, so identifier and content never decide which row is
        // hit.
        clause.and(draftFileIdColumn.eq(model.getDraftFileId()));
        return clause;
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, UserInputFileItem model) {
        // The id takes the first slot, the other columns follow it
        statement.bindLong(1, model.getDraftFileId());
        // Passing 1 as start places identifier in slot 2 and content in slot 3, after the id in
        // slot 1, as getCompiledStatementQuery expects.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserInputFileItem model, int start) {
        // With start 0 these fill the two placeholders of getInsertStatementQuery, which has no
        // draftFileId column.
        statement.bindStringOrNull(start + 1, model.getIdentifier());
        statement.bindStringOrNull(start + 2, model.getContent());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, UserInputFileItem model) {
        int start = 1;
        statement.bindLong(start++, model.getDraftFileId());
        statement.bindStringOrNull(start++, model.getIdentifier());
        statement.bindStringOrNull(start++, model.getContent());
        // Slot 4 is the WHERE value, so the update targets the row whose key is the same id
        // written in slot 1.
        statement.bindLong(start++, model.getDraftFileId());
    }

    @Override
    public final boolean exists(UserInputFileItem model, DatabaseWrapper databaseWrapper) {
        // The && short-circuits: with an id of 0 or less no count query runs and the result is
        // false.
        boolean result = model.getDraftFileId() > 0 && SQLite.selectCountOf().from(UserInputFileItem.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
        return result;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `UseCaseDraftUserInputFileItem`(`draftFileId` INTEGER PRIMARY KEY AUTOINCREMENT, `identifier` TEXT, `content` TEXT)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, UserInputFileItem model) {
        // Values are looked up by name, so these column names must match getCreationQuery.
        model.setDraftFileId(cursor.getLongOrDefault("draftFileId"));
        model.setIdentifier(cursor.getStringOrDefault("identifier"));
        model.setContent(cursor.getStringOrDefault("content"));
    }

    @Override
    public final String getInsertStatementQuery() {
        // OR IGNORE turns a conflicting insert into a no-op rather than an error.
        return "INSERT OR IGNORE INTO `UseCaseDraftUserInputFileItem`(`identifier`,`content`) VALUES (?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // With OR REPLACE, a constraint clash caused by the new values deletes the clashing row
        // and the update proceeds.
        return "UPDATE OR REPLACE `UseCaseDraftUserInputFileItem` SET `draftFileId`=?,`identifier`=?,`content`=? WHERE `draftFileId`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Adds draftFileId as the first column for saves that bind an explicit key.
        return "INSERT OR IGNORE INTO `UseCaseDraftUserInputFileItem`(`draftFileId`,`identifier`,`content`) VALUES (?,?,?)";
    }
}
