package cra.sysdata.com.craapp.database;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * Every database lookup in DataAccess resolves through this class, so it stays the registration
 * key.
 */
public class DatabaseProvider {

    /**
     * Returns the database registered for this class.
     * @return Database associated with this class
     */
    public static DatabaseDefinition getDatabase() {
        return FlowManager.getDatabase(DatabaseProvider.class);
    }
}
