package cra.sysdata.com.craapp.database;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.c_2;

/**
 * Every database lookup in DataAccess resolves through this class, so it stays the registration
 * key.
 */
public class DatabaseProvider {

    /**
     * Returns the database registered for this class.
     * @return Database associated with this class
     */
    public static c_2 getDatabase() {
        return FlowManager.d(DatabaseProvider.class);
    }
}
