// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// Base of the app's table models: stores itself through its table's adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel implements Model {
    private transient ModelAdapter mModelAdapter;

    @SuppressWarnings("unchecked")
    @Override
    public boolean save() {
        return getModelAdapter().save(this);
    }

    @SuppressWarnings("rawtypes")
    private ModelAdapter getModelAdapter() {
        if (mModelAdapter == null) {
            mModelAdapter = FlowManager.getModelAdapter(getClass());
        }
        return mModelAdapter;
    }
}
