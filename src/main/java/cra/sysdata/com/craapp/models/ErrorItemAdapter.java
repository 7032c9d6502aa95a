/*
 * DBFlow ModelAdapter for ErrorItem. It supplies the table name, creation SQL, and insert and
 * update SQL, binds model fields to statement parameters, and reads rows back from cursors.
 * DataAccess uses its KEY property to query by key. The primary-key clause drives both the exists
 * check and the WHERE of updates.
 */
package cra.sysdata.com.craapp.models;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ErrorItemAdapter extends ModelAdapter<ErrorItem> {

    public static final Property<String> KEY = new Property<String>(ErrorItem.class, "key");

    public static final Property<String> VALUE = new Property<String>(ErrorItem.class, "value");

    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_COLUMN_PROPERTIES = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{KEY, VALUE};

    public ErrorItemAdapter (DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ErrorItem> getModelClass () {
        return ErrorItem.class;
    }

    @Override
    public final String getTableName () {
        return "`ErrorItem`";
    }

    @Override
    public final String getCompiledStatementQuery () {
        // INSERT OR IGNORE turns inserting an existing key into a silent no-op, leaving the stored
        // value unchanged.
        return "INSERT OR IGNORE INTO `ErrorItem`(`key`,`value`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery () {
        // key is the primary key, and value carries no constraint, so it may be NULL.
        return "CREATE TABLE IF NOT EXISTS `ErrorItem`(`key` TEXT, `value` TEXT, PRIMARY KEY(`key`))";
    }

    @Override
    public final String getUpdateStatementQuery () {
        // Takes three parameters: the new key, the new value, and the key of the row to change.
        // bindToUpdateStatement supplies the model's key for both the first and the third.
        return "UPDATE OR REPLACE `ErrorItem` SET `key`=?,`value`=? WHERE `key`=?";
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause (ErrorItem model) {
        OperatorGroup clause = OperatorGroup.clause();

        clause.and(KEY.eq(model.getKey()));

        return clause;
    }

    @Override
    public final void bindToUpdateStatement (DatabaseStatement databaseStatement, ErrorItem model) {
        databaseStatement.bindStringOrNull(1, model.getKey());

        databaseStatement.bindStringOrNull(2, model.getValue());
        databaseStatement.bindStringOrNull(3, model.getKey());
    }

    @Override
    public final void bindToInsertStatement (DatabaseStatement databaseStatement, ErrorItem model, int start) {
        // start offsets the parameter positions: with start 0, key binds to position 1 and value
        // to 2.
        databaseStatement.bindStringOrNull(start + 1, model.getKey());

        databaseStatement.bindStringOrNull(start + 2, model.getValue());
    }

    @Override
    public final boolean exists (ErrorItem model, DatabaseWrapper databaseWrapper) {
        // Counts rows carrying the model's key, and reports true when at least one exists.
        return SQLite.selectCountOf().from(ErrorItem.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final void loadFromCursor (FlowCursor cursor, ErrorItem model) {
        model.setKey(cursor.getStringOrDefault("key"));

        model.setValue(cursor.getStringOrDefault("value"));
    }

    @Override
    public final ErrorItem newInstance () {
        return new ErrorItem();
    }
}
