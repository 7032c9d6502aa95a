// Stand-in for the GeneratedDatabaseHolder that DBFlow 4's annotation processor generates (no processor runs
// in this build). It declares the app's database: the file name the app's bug report reads, the tables of
// the app's model adapters and the migrations of its database/index package.
package com.raizlabs.android.dbflow.config;

import java.util.Collections;
import java.util.List;

import cra.sysdata.com.craapp.database.DatabaseProvider;
import cra.sysdata.com.craapp.database.index.ModuleContractIndex;
import cra.sysdata.com.craapp.database.index.SensorIndex;
import cra.sysdata.com.craapp.models.DraftSessionFileItemTable;
import cra.sysdata.com.craapp.models.ErrorItemAdapter;
import cra.sysdata.com.craapp.models.Notification;
import cra.sysdata.com.craapp.models.NotificationAdapter;
import cra.sysdata.com.craapp.models.PolicyGroupItemAdapter;
import cra.sysdata.com.craapp.models.PolicyItemAdapter;
import cra.sysdata.com.craapp.models.UseCaseDraftItemTable;
import cra.sysdata.com.craapp.models.UseCaseItemTable;
import cra.sysdata.com.craapp.models.UserInputFileItemTable;
import cra.sysdata.com.craapp.models.UserTable;

final class GeneratedDatabaseHolder {
    /** Version 2 adds the Notification columns of the two migrations to a version 1 database. */
    private static final int VERSION = 2;

    private GeneratedDatabaseHolder() {
    }

    static List<DatabaseDefinition> createDatabases() {
        DatabaseDefinition database = new DatabaseDefinition(DatabaseProvider.class, "cra_database", VERSION);
        database.addModelAdapter(new UserTable(database));
        database.addModelAdapter(new NotificationAdapter(database));
        database.addModelAdapter(new ErrorItemAdapter(database));
        database.addModelAdapter(new PolicyGroupItemAdapter(database));
        database.addModelAdapter(new PolicyItemAdapter(database));
        database.addModelAdapter(new UseCaseItemTable(database));
        database.addModelAdapter(new UseCaseDraftItemTable(database));
        database.addModelAdapter(new DraftSessionFileItemTable(database));
        database.addModelAdapter(new UserInputFileItemTable(database));
        database.addMigration(2, new ModuleContractIndex(Notification.class));
        database.addMigration(2, new SensorIndex(Notification.class));
        return Collections.singletonList(database);
    }
}
