/*
 * Runs DataAccess against a real database file in the Robolectric sandbox, opened by open(). The
 * tests cover an update by identifier and a delete, error messages replaced by key, and a
 * version-one file upgraded in place. They also cover a user saved in the background and polled
 * until it appears, and a notification that keeps its user link through a Parcel.
 */
package cra.sysdata.com.craapp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import cra.sysdata.com.craapp.models.ErrorItem;
import cra.sysdata.com.craapp.models.Notification;
import cra.sysdata.com.craapp.models.User2;
import cra.sysdata.com.craapp.models.UserInputFileItem;

/** The app's DataAccess over its database, as AppBootstrap opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataAccessTest {

    /**
     * Each test calls this before touching the data. openDatabasesOnInit(false) defers opening
     * until the first query, so a file a test prepares beforehand is the one the AppDatabase
     * helper opens and upgrades.
     */
    private static void open() {
        Application app = RuntimeEnvironment.getApplication();
        FlowManager.init(new FlowConfig.Builder(app)
                .addDatabaseConfig(new DatabaseConfig.Builder(DatabaseProvider.class)
                        .openHelper((definition, listener) -> new AppDatabase(definition, listener)).build())
                .openDatabasesOnInit(false).build());
    }

    @Test
    public void workflowInputIsStoredFoundChangedAndDeleted() {
        open();
        UserInputFileItem item = new UserInputFileItem();
        item.setIdentifier("wf-1");
        item.setContent("uno");
        assertTrue(DataAccess.saveWorkflowUserInput(item));
        assertEquals("uno", DataAccess.findWorkflowUserInput("wf-1").getContent());
        item.setContent("due");
        // Saving the same item again with new content must update the row, not add one: the lookup
        // by wf-1 then returns the changed content.
        assertTrue(DataAccess.saveWorkflowUserInput(item));
        assertEquals("due", DataAccess.findWorkflowUserInput("wf-1").getContent());
        // After the delete, the lookup returns null rather than an empty item.
        assertTrue(DataAccess.deleteWorkflowUserInput("wf-1"));
        assertNull(DataAccess.findWorkflowUserInput("wf-1"));
    }

    @Test
    public void errorMessagesAreReplacedByKey() {
        open();
        DataAccess.saveErrorItems(Arrays.asList(new ErrorItem("k1", "v1"), new ErrorItem("k2", "v2")));
        // This batch holds only k2. k1 must survive untouched while k2 takes v3, so a save
        // replaces by key and does not clear the table.
        DataAccess.saveErrorItems(Arrays.asList(new ErrorItem("k2", "v3")));
        assertEquals("v1", DataAccess.findErrorItem("k1").getValue());
        assertEquals("v3", DataAccess.findErrorItem("k2").getValue());
    }

    @Test
    public void versionOneDatabaseGainsTheIndexColumns() {
        Application app = RuntimeEnvironment.getApplication();
        // The file is created under the app's database name before open(). DBFlow then finds an
        // existing file at version 1 instead of creating a new one.
        File file = app.getDatabasePath("cra_database.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Only id and message, the version-one shape. The upgrade must add the sensorId and
        // moduleId columns.
        old.execSQL("CREATE TABLE `Notification`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `message` TEXT)");
        old.execSQL("INSERT INTO `Notification`(`message`) VALUES ('ciao')");
        // This sets SQLite's user_version, which the open helper compares with the current version
        // to decide which migrations to run.
        old.setVersion(1);
        old.close();
        open();
        // SELECT * lists every column, so getColumnIndex shows whether the migration added them; a
        // value of -1 would mean the column is missing.
        FlowCursor c = DatabaseProvider.getDatabase().getWritableDatabase().rawQuery("SELECT * FROM `Notification`", null);
        try {
            assertTrue(c.getColumnIndex("sensorId") >= 0);
            assertTrue(c.getColumnIndex("moduleId") >= 0);
            assertTrue(c.moveToFirst());
            // The row written before the upgrade must survive it.
            assertEquals("ciao", c.getStringOrDefault("message"));
        } finally {
            c.close();
        }
    }

    @Test
    public void userIsSavedInTheBackground() throws Exception {
        open();
        cra.sysdata.com.craapp.models.User2 user = new cra.sysdata.com.craapp.models.User2();
        user.setUsername("mario");
        user.setUserPartyId("npc1");
        // The save completes on another thread, so the loop below polls up to 100 times at 50 ms,
        // about five seconds, before the assertion fails.
        DataAccess.saveUser(user);
        cra.sysdata.com.craapp.models.User2 found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            Thread.sleep(50);
            found = DataAccess.findUser("mario", "npc1");
        }
        assertNotNull(found);
    }

    @Test
    public void storedNotificationFindsItsUserAlsoWhenParcelled() {
        open();
        User2 user = new User2();
        user.setUsername("anna");
        user.setUserPartyId("npc2");
        // Saved directly, so the user has its row before the notification refers to it.
        user.save();
        Notification sent = new Notification();
        sent.setUser(user);
        sent.setMessage("allarme");
        DataAccess.saveNotification(sent);

        // Read back through the user's relation, so stored is the database's copy rather than
        // sent.
        Notification stored = user.getProfiles().get(0);
        assertEquals("anna", stored.loadUser().getUsername());
        Parcel parcel = Parcel.obtain();
        stored.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The copy rebuilt from the Parcel must still resolve its user, here checked by party id.
        Notification copy = Notification.CREATOR.createFromParcel(parcel);
        assertEquals("npc2", copy.loadUser().getUserPartyId());
        copy.setRead(true);
        // Saving the parcelled copy after marking it read must update the single stored row: the
        // user still has exactly one notification.
        DataAccess.saveNotification(copy);
        assertEquals(1, DataAccess.findUser("anna", "npc2").getProfiles().size());
    }
}
