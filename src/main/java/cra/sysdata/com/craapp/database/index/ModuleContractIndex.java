/*
 * Migration on the Notification table that queues three TEXT columns, moduleId, contractId and
 * deviceId, to be added by ALTER TABLE.
 */
package cra.sysdata.com.craapp.database.index;

import cra.sysdata.com.craapp.models.Notification;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class ModuleContractIndex extends AlterTableMigration<Notification> {
    public ModuleContractIndex(Class<Notification> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // addColumn only records each column; the AlterTableMigration base class issues the
        // statements.
        addColumn(
                SQLiteType.TEXT,
                "moduleId"
        );

        addColumn(
                SQLiteType.TEXT,
                "contractId"
        );

        addColumn(
                SQLiteType.TEXT,
                "deviceId"
        );
    }
}
