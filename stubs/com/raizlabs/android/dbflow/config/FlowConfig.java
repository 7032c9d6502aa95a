// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// The configuration FlowManager.init takes: the context and the databases' settings.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FlowConfig {
    private final Context mContext;
    private final Map<Class<?>, DatabaseConfig> mDatabaseConfigs;
    private final boolean mOpenDatabasesOnInit;

    FlowConfig(Builder builder) {
        mContext = builder.mContext;
        mDatabaseConfigs = builder.mDatabaseConfigs;
        mOpenDatabasesOnInit = builder.mOpenDatabasesOnInit;
    }

    public Context getContext() {
        return mContext;
    }

    public DatabaseConfig getDatabaseConfig(Class<?> databaseClass) {
        return mDatabaseConfigs.get(databaseClass);
    }

    public boolean openDatabasesOnInit() {
        return mOpenDatabasesOnInit;
    }

    public static final class Builder {
        final Context mContext;
        final Map<Class<?>, DatabaseConfig> mDatabaseConfigs = new HashMap<>();
        boolean mOpenDatabasesOnInit;

        public Builder(Context context) {
            // This stub falls back to the given context when it has no application context, where
            // DBFlow 4 keeps only the application context.
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder addDatabaseConfig(DatabaseConfig databaseConfig) {
            mDatabaseConfigs.put(databaseConfig.getDatabaseClass(), databaseConfig);
            return this;
        }

        public Builder openDatabasesOnInit(boolean openDatabasesOnInit) {
            mOpenDatabasesOnInit = openDatabasesOnInit;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
