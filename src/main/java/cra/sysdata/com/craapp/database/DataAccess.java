/*
 * Static gateway to the app's local DBFlow database. Most finders build an SQLite query on the
 * generated table columns, run it on the calling thread, and return null when input is missing or
 * after logging an SQLiteException. Writes go one of two ways. saveModel wraps one model in a
 * ProcessModelTransaction, which runTransaction either queues with timing callbacks or runs at
 * once. storeModel and storeModels instead execute a FastStoreModelTransaction directly on the
 * writable database. Most user-scoped queries match on both username and npc.
 */
package cra.sysdata.com.craapp.database;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.config.FlowManager;

import cra.sysdata.com.craapp.models.DraftSessionFileItem;
import cra.sysdata.com.craapp.models.DraftSessionFileItemTable;
import cra.sysdata.com.craapp.models.ErrorItem;
import cra.sysdata.com.craapp.models.ErrorItemAdapter;
import cra.sysdata.com.craapp.models.Notification;
import cra.sysdata.com.craapp.models.NotificationAdapter;
import cra.sysdata.com.craapp.models.PolicyItemWrapper;
import cra.sysdata.com.craapp.models.UseCaseDraftItemTable;
import cra.sysdata.com.craapp.models.User2;
import cra.sysdata.com.craapp.models.UserInputFileItem;
import cra.sysdata.com.craapp.models.UserInputFileItemTable;
import cra.sysdata.com.craapp.models.UserTable;
import cra.sysdata.com.craapp.utils.MethodTimer;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.List;

import net.sqlcipher.database.SQLiteException;

public class DataAccess {

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(DataAccess.class);

    private DataAccess() {
        // Static only
    }

    // ------------------------------------------
    // Generic methods
    // ------------------------------------------

    public static void executeUpdate(final String username, final String npc, final boolean applyDeleted) {
        // Despite the name, this deletes the Notification rows whose username and npc both match.
        // With applyDeleted true, only rows already flagged deleted are removed; otherwise every
        // matching row goes. An empty username returns before any SQL is built.
        if(TextUtils.isEmpty(username)) {
            return;
        }

        try {
            // Each and() adds a condition to the same clause, and nothing runs until execute().
            Where nh = SQLite.delete().from(Notification.class).where(NotificationAdapter.USER_USERNAME.eq(username));
            nh.and(NotificationAdapter.USER_PARTY_ID.eq(npc));

            if(applyDeleted) {
                nh.and(NotificationAdapter.DELETED.eq(true));
            }

            nh.execute();
        } catch (SQLiteException sle) {
            LOGGER.error("Error during execution of SQL statement ", sle);
        }
    }

    /**
     * A null model is ignored without error, so callers that report success return true for null.
     * The log message doubles as the timer key, e.g. "ACTION=SAVE (ASYNC), Model=User2" for an
     * asynchronous user save.
     */
    @Deprecated
    private static void saveModel (BaseModel model, boolean async) {
        if (model == null) {
            return;
        }

        ProcessModelTransaction.Builder<BaseModel> transactionBuilder = new ProcessModelTransaction.Builder<>(
                new ProcessModelTransaction.ProcessModel<BaseModel>() {
                    @Override
                    public void processModel (BaseModel model, DatabaseWrapper wrapper) {
                        // Called once for each model added to the builder; only one is added here.
                        model.save();
                    }
                });
        transactionBuilder.add(model);
        ProcessModelTransaction transaction = transactionBuilder.build();

        StringBuilder logMessage = new StringBuilder()
                .append("ACTION=SAVE (").append(async ? "ASYNC" : "SYNC").append("), Model=")
                .append(model.getClass().getSimpleName());

        runTransaction(transaction, async, logMessage.toString());
    }

    /**
     * Times the transaction under the category "DBManager", with message as the key. The async
     * path returns at once, and a success or error callback later stops the timer and logs. The
     * sync path blocks, and an exception from executeTransaction reaches the caller uncaught.
     */
    private static void runTransaction (ProcessModelTransaction transaction, boolean async, final String message) {
        com.raizlabs.android.dbflow.config.DatabaseDefinition db = FlowManager.getDatabase(DatabaseProvider.class);
        if (async) {
            Transaction.Builder transactionBuilder = db.beginTransactionAsync(transaction);
            transactionBuilder.success(successfulTransaction -> {
                MethodTimer.stopTimer("DBManager", message);
                LOGGER.info("Executing query success: " + message);
            });
            transactionBuilder.error((failedTransaction, throwable) -> {
                MethodTimer.stopTimer("DBManager", message);
                LOGGER.error("Executing query failed: " + message);
            });

            Transaction asyncTransaction = transactionBuilder.build();
            // Started after both callbacks are registered and right before execute, so the
            // stopTimer in either callback closes this run's interval.
            MethodTimer.startTimer("DBManager", message);
            asyncTransaction.execute();
        } else {
            MethodTimer.startTimer("DBManager", message);
            db.executeTransaction(transaction);
            MethodTimer.stopTimer("DBManager", message);
        }
    }

    // ------------------------------------------
    // Entity methods
    // ------------------------------------------


    // PolicyItemWrapper

    public static PolicyItemWrapper findWorkflowStep(long id) {
        // Id 0 counts as no id and returns null without a query. No matching row or a logged
        // SQLiteException also yields null, so callers must check.
        if (id == 0) {
            return null;
        }

        PolicyItemWrapper draft = null;
        try {
            draft = SQLite.select().from(PolicyItemWrapper.class).where(UseCaseDraftItemTable.draftIdColumn.eq(id)).querySingle();
        } catch (SQLiteException sle) {
            LOGGER.error("Error during execution of SQL statement ", sle);
        }

        return draft;
    }

    /**
     * All four fields must match. Only usecaseId and uniqueIdentifier are checked for emptiness;
     * username and npc enter the query as given.
     */
    public static PolicyItemWrapper findStepByFields(final String usecaseId, final String uniqueIdentifier, final String username, final String npc) {
        PolicyItemWrapper draft = null;

        if (TextUtils.isEmpty(usecaseId) || TextUtils.isEmpty(uniqueIdentifier)) {
            return null;
        }

        try {
            Where nh = SQLite.select().from(PolicyItemWrapper.class).where(UseCaseDraftItemTable.usecaseIdColumn.eq(usecaseId));
            nh.and(UseCaseDraftItemTable.policyUniqueIdentifierColumn.eq(uniqueIdentifier));
            nh.and(UseCaseDraftItemTable.usernameColumn.eq(username));
            nh.and(UseCaseDraftItemTable.userPartyIdColumn.eq(npc));

            // Where is used as a raw type here, so querySingle returns Object and needs this cast.
            draft = (PolicyItemWrapper) nh.querySingle();
        } catch (SQLiteException sle) {
            LOGGER.error("Error during execution of SQL statement ", sle);
        }
        return draft;
    }

    /**
     * Returns every step stored for one username and npc, or null for an empty username or after a
     * logged SQL error.
     */
    public static List<PolicyItemWrapper> findWorkflowSteps(final String username, final String userNpc) {
        List<PolicyItemWrapper> drafts = null;

        if (TextUtils.isEmpty(username)) {
            return null;
        }

        try {
            Where nh = SQLite.select().from(PolicyItemWrapper.class).where(UseCaseDraftItemTable.usernameColumn.eq(username));
            nh.and(UseCaseDraftItemTable.userPartyIdColumn.eq(userNpc));

            drafts = nh.queryList();
        } catch (SQLiteException sle) {
            LOGGER.error("Error during execution of SQL statement ", sle);
        }
        return drafts;
    }

    /**
     * Keeps only rows dated strictly before key: with key 1000, a row dated 999 is returned and
     * one dated 1000 is not. Key 0 or an empty username returns null before querying.
     */
    public static List<PolicyItemWrapper> findWorkflowStepsByKey(final String username, final String userNpc, long key) {
        List<PolicyItemWrapper> drafts = null;

        if (TextUtils.isEmpty(username) || key == 0) {
            return null;
        }

        try {
            Where nh = SQLite.select().from(PolicyItemWrapper.class).where(UseCaseDraftItemTable.dateColumn.lessThan(key));
            nh.and(UseCaseDraftItemTable.usernameColumn.eq(username));
            nh.and(UseCaseDraftItemTable.userPartyIdColumn.eq(userNpc));

            drafts = nh.queryList();
        } catch (SQLiteException sle) {
            LOGGER.error("Error during execution of SQL statement ", sle);
        }
        return drafts;
    }

    /**
     * Queued asynchronously, so this returns before the write, and a failure is only logged by
     * runTransaction's error callback.
     */
    public static void saveWorkflowStep(PolicyItemWrapper workflowStep) {
        saveModel(workflowStep, true);
    }

    /**
     * Returns false only when an exception is thrown, so a delete that matches no row still
     * returns true. Every Exception is caught here, not just SQLiteException, and id 0 is not
     * filtered out.
     */
    public static boolean deleteWorkflowStep(long workflowStepId) {
        boolean result = true;
        try {
            SQLite.delete().from(PolicyItemWrapper.class).where(UseCaseDraftItemTable.draftIdColumn.eq(workflowStepId)).execute();
        } catch (Exception e) {
            LOGGER.error("Error deleting workflow user input " + workflowStepId, e);
            result = false;
        }
        return result;
    }

    // User

    public static User2 findUser(final String username, final String userNpc) {
        // Both values are required, and querySingle returns at most one row even if several match.
        User2 result = null;

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(userNpc)) {
            return null;
        }

        try {
            Where usersQuery = SQLite.select().from(User2.class)
                    .where(UserTable.usernameColumn.eq(username));
            usersQuery.and(UserTable.userPartyIdColumn.eq(userNpc));

            result = (User2) usersQuery.querySingle();
        } catch (SQLiteException usersException) {
            LOGGER.error("Error during execution of SQL statement ", usersException);
        }
        return result;
    }

    /**
     * where() with no condition starts an empty clause, so with the flag false every user is
     * returned. Null comes back only after a logged SQL error.
     */
    public static List<User2> listUsers(final boolean withNotificationsOnly) {
        List<User2> users = null;

        try {
            Where usersQuery = SQLite.select().from(User2.class).where();
            if (withNotificationsOnly) {
                usersQuery.and(UserTable.localPushNotificationsEnabledColumn.is(true));
            }

            users = usersQuery.queryList();
        } catch (SQLiteException usersException) {
            LOGGER.error("Error during execution of SQL statement ", usersException);
        }
        return users;
    }

    /**
     * Matches on username alone, so users that share it under different npc values all come back.
     */
    public static List<User2> findUsers(final String username) {
        List<User2> users = null;

        if (TextUtils.isEmpty(username)) {
            return null;
        }

        try {
            Where usersQuery = SQLite.select().from(User2.class)
                    .where(UserTable.usernameColumn.eq(username));

            users = usersQuery.queryList();
        } catch (SQLiteException usersException) {
            LOGGER.error("Error during execution of SQL statement ", usersException);
        }
        return users;
    }

    /**
     * Asynchronous like saveWorkflowStep: this returns before the row is written.
     */
    public static void saveUser(User2 user) {
        saveModel(user, true);
    }

    // Notification

    public static void saveNotification(Notification notification) {
        // Written synchronously through storeModel rather than queued like users and steps, and
        // exceptions are not caught here.
        storeModel(Notification.class, notification);
    }

    /**
     * A null or empty list does nothing; otherwise all notifications are saved in one batch.
     */
    public static void saveNotifications(List<Notification> notifications) {
        storeModels(Notification.class, notifications);
    }

    // ErrorItem

    public static ErrorItem findErrorItem(String key) {

        // An empty key returns null without a query, as do no match and a logged SQL error.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        ErrorItem errorItem = null;
        try {
            errorItem = SQLite.select().from(ErrorItem.class).where(ErrorItemAdapter.KEY.eq(key)).querySingle();
        } catch (SQLiteException sle) {
            LOGGER.error("Error during execution of SQL statement ", sle);
        }

        return errorItem;
    }

    /**
     * A null or empty list does nothing. Key is ErrorItem's primary key, so the table holds at
     * most one row per key.
     */
    public static void saveErrorItems(List<ErrorItem> errorItems) {
        storeModels(ErrorItem.class, errorItems);
    }

    // DraftSessionFileItem

    public static DraftSessionFileItem findWorkflowSession(String workflowIdentifier) {
        // Returns null for an empty identifier, for no match, or after a logged SQL error.
        if (TextUtils.isEmpty(workflowIdentifier)) {
            return null;
        }

        DraftSessionFileItem userFileSession = null;
        try {
            userFileSession = SQLite.select().from(DraftSessionFileItem.class).where(DraftSessionFileItemTable.identifierColumn.eq(workflowIdentifier)).querySingle();
        } catch (SQLiteException sle) {
            LOGGER.error("Error during execution of SQL statement in retrieve workflow session", sle);
        }

        return userFileSession;
    }

    /**
     * Runs synchronously, so the result reflects the write: false when it throws, true otherwise.
     * That includes true for a null item, which saveModel skips without writing.
     */
    public static boolean saveWorkflowSession(DraftSessionFileItem fileItem) {
        boolean result = true;
        try {
            saveModel(fileItem, false);
        } catch (Exception e) {
            LOGGER.error("Error saving workflow session", e);
            result = false;
        }
        return result;
    }

    // UserInputFileItem

    public static boolean saveWorkflowUserInput(UserInputFileItem userInputFileItem) {
        // Same synchronous contract as saveWorkflowSession, including a true result for a null
        // item.
        boolean result = true;
        try {
            saveModel(userInputFileItem, false);
        } catch (Exception e) {
            LOGGER.error("Error saving workflow user input ", e);
            result = false;
        }
        return result;
    }

    /**
     * Returns null for an empty identifier, for no match, or after a logged SQL error.
     */
    public static UserInputFileItem findWorkflowUserInput(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            return null;
        }

        UserInputFileItem userInput = null;
        try {
            userInput = SQLite.select().from(UserInputFileItem.class).where(UserInputFileItemTable.identifierColumn.eq(identifier)).querySingle();
        } catch (SQLiteException sle) {
            LOGGER.error("Error during execution of SQL statement in retrieve workflow user input", sle);
        }

        return userInput;
    }

    /**
     * There is no emptiness check on identifier. Returns true whenever no exception is thrown,
     * even if nothing matched.
     */
    public static boolean deleteWorkflowUserInput(String identifier) {
        boolean result = true;
        try {
            SQLite.delete().from(UserInputFileItem.class).where(UserInputFileItemTable.identifierColumn.eq(identifier)).execute();
        } catch (Exception e) {
            LOGGER.error("Error deleting workflow user input " + identifier, e);
            result = false;
        }
        return result;
    }


    // ------------------------------------------
    // Support operations
    // ------------------------------------------

    private static <T extends Model> void storeModel(Class<T> modelClass, T item) {
        // Builds a save transaction from the class's DBFlow model adapter and executes it
        // immediately on the calling thread against the writable database. The call therefore
        // returns only after the write, whatever the log line says. Null items are skipped, and
        // exceptions propagate to the caller.
        if (item == null) {
            return;
        }

        LOGGER.info("ACTION=STORE via FastStoreModelTransaction (ASYNC), Model=" + modelClass.getSimpleName());

        FastStoreModelTransaction.Builder fastStoreBuilder = FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(modelClass));
        fastStoreBuilder.add(item);

        fastStoreBuilder.build().execute(DatabaseProvider.getDatabase().getWritableDatabase());
    }

    /**
     * Batch form of storeModel: a null or empty list returns early, otherwise all items go into
     * one transaction run on the calling thread.
     */
    private static <T extends Model> void storeModels(Class<T> modelClass, List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        LOGGER.info("ACTION=STORE via FastStoreModelTransaction (ASYNC), Model=" + modelClass.getSimpleName());

        FastStoreModelTransaction.Builder fastStoreBuilder = FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(modelClass));
        fastStoreBuilder.addAll(items);

        fastStoreBuilder.build().execute(DatabaseProvider.getDatabase().getWritableDatabase());
    }
}
