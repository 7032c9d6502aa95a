/*
 * Migration that adds one TEXT column, sensorId, to the Notification table, queued in onPreMigrate
 * through DBFlow's ALTER TABLE support.
 */
package cra.sysdata.com.craapp.database.index;

import cra.sysdata.com.craapp.models.Notification;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class SensorIndex extends AlterTableMigration<Notification> {
    public SensorIndex(Class<Notification> table) {

        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(
                SQLiteType.TEXT,
                "sensorId"
        );
    }
}
