// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// Saves, inserts and updates one model with its adapter's statements.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Unlike DBFlow's ModelSaver, this stub sends no model-change notifications after a save, update
 * or insert.
 */
public class ModelSaver<TModel> {
    private ModelAdapter<TModel> mModelAdapter;

    public void setModelAdapter(ModelAdapter<TModel> modelAdapter) {
        mModelAdapter = modelAdapter;
    }

    public ModelAdapter<TModel> getModelAdapter() {
        return mModelAdapter;
    }

    /** Updates the row when it exists, inserts it otherwise. */
    public boolean save(TModel model, DatabaseWrapper wrapper) {
        boolean stored = mModelAdapter.exists(model, wrapper) && update(model, wrapper);
        if (!stored) {
            stored = insert(model, wrapper) > -1;
        }
        return stored;
    }

    public boolean update(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(mModelAdapter.getUpdateStatementQuery());
        try {
            mModelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    /** The new row's id, or -1. */
    public long insert(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(mModelAdapter.getInsertStatementQuery());
        try {
            mModelAdapter.bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1) {
                mModelAdapter.updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }
}
