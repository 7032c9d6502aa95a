// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// The adapter between a table and its model class. The app's generated subclasses give the SQL, the bindings
// and the cursor reading; this base saves, inserts and updates rows with them.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

public abstract class ModelAdapter<TModel> {
    private final DatabaseDefinition mDatabaseDefinition;
    private ModelSaver<TModel> mModelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        mDatabaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    /** The quoted table name. */
    public abstract String getTableName();

    public abstract TModel newInstance();

    public abstract String getCreationQuery();

    /** The insert with every column, the primary key included. */
    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    /** Binds the insert's values from index start + 1 on. */
    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    /** The insert without an auto-increment key; the same as the compiled one for other tables. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    /** Binds the values of getCompiledStatementQuery. */
    public void bindToStatement(DatabaseStatement statement, TModel model) {
        bindToInsertStatement(statement, model, 0);
    }

    public Number getAutoIncrementingId(TModel model) {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    /** Gives the model the row id SQLite assigned; tables without an auto-increment key ignore it. */
    public void updateAutoIncrement(TModel model, Number id) {
    }

    public ModelSaver<TModel> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return mDatabaseDefinition;
    }

    public synchronized ModelSaver<TModel> getModelSaver() {
        if (mModelSaver == null) {
            mModelSaver = createSingleModelSaver();
            mModelSaver.setModelAdapter(this);
        }
        return mModelSaver;
    }

    public boolean exists(TModel model) {
        return exists(model, mDatabaseDefinition.getWritableDatabase());
    }

    public boolean save(TModel model) {
        return getModelSaver().save(model, mDatabaseDefinition.getWritableDatabase());
    }

    public void saveAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            getModelSaver().save(model, wrapper);
        }
    }

    public long insert(TModel model) {
        return getModelSaver().insert(model, mDatabaseDefinition.getWritableDatabase());
    }

    public boolean update(TModel model) {
        return getModelSaver().update(model, mDatabaseDefinition.getWritableDatabase());
    }
}
