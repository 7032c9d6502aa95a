// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// The settings of one database: which open helper it uses.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

public final class DatabaseConfig {
    private final Class<?> mDatabaseClass;
    private final OpenHelperCreator mOpenHelperCreator;

    DatabaseConfig(Builder builder) {
        mDatabaseClass = builder.mDatabaseClass;
        mOpenHelperCreator = builder.mOpenHelperCreator;
    }

    public Class<?> getDatabaseClass() {
        return mDatabaseClass;
    }

    public OpenHelperCreator getHelperCreator() {
        return mOpenHelperCreator;
    }

    /** Makes the open helper of a database. */
    public interface OpenHelperCreator {
        OpenHelper createHelper(DatabaseDefinition databaseDefinition, DatabaseHelperListener helperListener);
    }

    public static final class Builder {
        final Class<?> mDatabaseClass;
        OpenHelperCreator mOpenHelperCreator;

        public Builder(Class<?> databaseClass) {
            mDatabaseClass = databaseClass;
        }

        public Builder openHelper(OpenHelperCreator openHelper) {
            mOpenHelperCreator = openHelper;
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
