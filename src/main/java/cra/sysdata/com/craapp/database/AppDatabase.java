/*
 * Opens the app's DBFlow database through SQLCipher, encrypting the database file with the
 * passphrase returned below.
 */
package cra.sysdata.com.craapp.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sqlcipher.SQLCipherOpenHelper;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;

public class AppDatabase extends SQLCipherOpenHelper {

    public AppDatabase(DatabaseDefinition editorHolder, DatabaseHelperListener databaseDefinition) {
        super(editorHolder, databaseDefinition);
    }

    @Override
    protected String getCipherSecret() {
        // SQLCipher needs the same passphrase on every open, so changing this value leaves
        // existing data unreadable.
        return f.d.a.a.a(-200751364407561L);
    }
}
