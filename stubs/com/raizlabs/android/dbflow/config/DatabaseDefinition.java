// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// One database: its name, version, tables' adapters and migrations, its open helper and its transactions.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class DatabaseDefinition {
    private final Class<?> mDatabaseClass;
    private final String mDatabaseName;
    private final int mDatabaseVersion;
    private final Map<Class<?>, ModelAdapter<?>> mModelAdapters = new LinkedHashMap<>();
    private final TreeMap<Integer, List<Migration>> mMigrations = new TreeMap<>();
    private DatabaseConfig mDatabaseConfig;
    private OpenHelper mOpenHelper;

    DatabaseDefinition(Class<?> databaseClass, String databaseName, int databaseVersion) {
        mDatabaseClass = databaseClass;
        mDatabaseName = databaseName;
        mDatabaseVersion = databaseVersion;
    }

    void addModelAdapter(ModelAdapter<?> modelAdapter) {
        mModelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    void addMigration(int version, Migration migration) {
        List<Migration> migrations = mMigrations.get(version);
        if (migrations == null) {
            migrations = new ArrayList<>();
            mMigrations.put(version, migrations);
        }
        migrations.add(migration);
    }

    void applyConfig(DatabaseConfig databaseConfig) {
        mDatabaseConfig = databaseConfig;
    }

    public Class<?> getAssociatedDatabaseClass() {
        return mDatabaseClass;
    }

    public String getDatabaseName() {
        return mDatabaseName;
    }

    public String getDatabaseFileName() {
        return mDatabaseName + ".db";
    }

    public int getDatabaseVersion() {
        return mDatabaseVersion;
    }

    public List<ModelAdapter<?>> getModelAdapters() {
        return new ArrayList<>(mModelAdapters.values());
    }

    ModelAdapter<?> getModelAdapterForTable(Class<?> table) {
        return mModelAdapters.get(table);
    }

    /** Migrations of versions above oldVersion up to newVersion, in version order. */
    public List<Migration> getMigrations(int oldVersion, int newVersion) {
        // In this stub the migrations come back as one list for the versions above oldVersion up
        // to newVersion, where DBFlow 4's getMigrations takes no arguments and returns the whole
        // map of version to migrations.
        List<Migration> result = new ArrayList<>();
        for (List<Migration> migrations : mMigrations.subMap(oldVersion, false, newVersion, true).values()) {
            result.addAll(migrations);
        }
        return result;
    }

    public synchronized OpenHelper getHelper() {
        if (mOpenHelper == null) {
            DatabaseConfig.OpenHelperCreator creator = mDatabaseConfig != null ? mDatabaseConfig.getHelperCreator() : null;
            // This stub always gives the helper a null DatabaseHelperListener, where DBFlow 4
            // passes the listener set on the database's DatabaseConfig.
            mOpenHelper = creator != null ? creator.createHelper(this, null) : new FlowSQLiteOpenHelper(this, null);
        }
        return mOpenHelper;
    }

    public DatabaseWrapper getWritableDatabase() {
        return getHelper().getDatabase();
    }

    /** Runs the transaction now, on this thread, inside one SQLite transaction. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** A builder of a transaction that runs on the background transaction thread. */
    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    synchronized void close() {
        if (mOpenHelper != null) {
            mOpenHelper.closeDB();
            mOpenHelper = null;
        }
    }
}
