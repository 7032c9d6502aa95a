// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// A transaction that hands each of its models to a ProcessModel.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike DBFlow's ProcessModelTransaction, this stub has no progress listener: execute only passes
 * each model, in the order added, to the ProcessModel.
 */
public final class ProcessModelTransaction<TModel> implements ITransaction {
    private final ProcessModel<TModel> mProcessModel;
    private final List<TModel> mModels;

    ProcessModelTransaction(Builder<TModel> builder) {
        mProcessModel = builder.mProcessModel;
        mModels = new ArrayList<>(builder.mModels);
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        for (TModel model : mModels) {
            mProcessModel.processModel(model, databaseWrapper);
        }
    }

    public interface ProcessModel<TModel> {
        void processModel(TModel model, DatabaseWrapper wrapper);
    }

    public static final class Builder<TModel> {
        final ProcessModel<TModel> mProcessModel;
        final List<TModel> mModels = new ArrayList<>();

        public Builder(ProcessModel<TModel> processModel) {
            mProcessModel = processModel;
        }

        public Builder<TModel> add(TModel model) {
            mModels.add(model);
            return this;
        }

        public ProcessModelTransaction<TModel> build() {
            return new ProcessModelTransaction<>(this);
        }
    }
}
