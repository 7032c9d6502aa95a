// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// Holds the databases DBFlow's generated holder declares and finds each table's database and adapter.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

public class FlowManager {
    private static FlowConfig sConfig;
    private static volatile List<DatabaseDefinition> sDatabases;

    private FlowManager() {
    }

    /** Sets up the declared databases with the given configuration; a later call starts them afresh. */
    public static synchronized void init(FlowConfig flowConfig) {
        if (sDatabases != null) {
            for (DatabaseDefinition database : sDatabases) {
                database.close();
            }
        }
        sConfig = flowConfig;
        sDatabases = GeneratedDatabaseHolder.createDatabases();
        for (DatabaseDefinition database : sDatabases) {
            database.applyConfig(flowConfig.getDatabaseConfig(database.getAssociatedDatabaseClass()));
            if (flowConfig.openDatabasesOnInit()) {
                database.getWritableDatabase();
            }
        }
    }

    public static Context getContext() {
        if (sConfig == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return sConfig.getContext();
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        for (DatabaseDefinition database : databases()) {
            if (database.getAssociatedDatabaseClass() == databaseClass) {
                return database;
            }
        }
        throw new IllegalArgumentException("Database not found: " + databaseClass.getName());
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (DatabaseDefinition database : databases()) {
            if (database.getModelAdapterForTable(table) != null) {
                return database;
            }
        }
        throw new IllegalArgumentException("Table not found in any database: " + table.getName());
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        return (ModelAdapter<T>) getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    // unsynchronized: a thread inside a database's lock may look up tables while init closes that database
    private static List<DatabaseDefinition> databases() {
        if (sDatabases == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return sDatabases;
    }
}
