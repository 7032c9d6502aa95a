// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// Adds the columns that onPreMigrate lists to a table, each one the table does not have yet.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers only addColumn; DBFlow's AlterTableMigration can also rename the table and add
 * foreign-key columns.
 */
public class AlterTableMigration<TModel> implements Migration {
    private final Class<TModel> mTable;
    private final List<String> mColumnNames = new ArrayList<>();
    private final List<SQLiteType> mColumnTypes = new ArrayList<>();

    public AlterTableMigration(Class<TModel> table) {
        mTable = table;
    }

    @Override
    public void onPreMigrate() {
    }

    public AlterTableMigration<TModel> addColumn(SQLiteType type, String columnName) {
        mColumnTypes.add(type);
        mColumnNames.add(columnName);
        return this;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getTableName(mTable);
        FlowCursor cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
        try {
            for (int i = 0; i < mColumnNames.size(); i++) {
                if (cursor.getColumnIndex(mColumnNames.get(i)) == -1) {
                    database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN `" + mColumnNames.get(i) + "` "
                            + mColumnTypes.get(i).name());
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onPostMigrate() {
        mColumnNames.clear();
        mColumnTypes.clear();
    }
}
