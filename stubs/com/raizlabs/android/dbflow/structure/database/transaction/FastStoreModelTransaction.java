// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// Saves a list of models of one table through its adapter.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FastStoreModelTransaction<TModel> implements ITransaction {
    private final ModelAdapter<TModel> mModelAdapter;
    private final List<TModel> mModels;

    FastStoreModelTransaction(Builder<TModel> builder) {
        mModelAdapter = builder.mModelAdapter;
        mModels = new ArrayList<>(builder.mModels);
    }

    /**
     * Only the save builder is offered; DBFlow also has insertBuilder and updateBuilder.
     */
    public static <TModel> Builder<TModel> saveBuilder(ModelAdapter<TModel> modelAdapter) {
        return new Builder<>(modelAdapter);
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        mModelAdapter.saveAll(mModels, databaseWrapper);
    }

    public static final class Builder<TModel> {
        final ModelAdapter<TModel> mModelAdapter;
        final List<TModel> mModels = new ArrayList<>();

        Builder(ModelAdapter<TModel> modelAdapter) {
            mModelAdapter = modelAdapter;
        }

        public Builder<TModel> add(TModel model) {
            mModels.add(model);
            return this;
        }

        public Builder<TModel> addAll(Collection<? extends TModel> models) {
            mModels.addAll(models);
            return this;
        }

        public FastStoreModelTransaction<TModel> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
