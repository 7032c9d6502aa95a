package cra.sysdata.com.craapp.network.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.auth.LoginUseCase;
import cra.sysdata.com.craapp.database.DataAccess;
import cra.sysdata.com.craapp.models.User2;
import cra.sysdata.com.craapp.network.AlarmListenerService;
import cra.sysdata.com.craapp.notification.usecase.LocalPushPreferenceUC;
import cra.sysdata.com.craapp.notification.usecase.SyncUserUseCase;
import cra.sysdata.com.craapp.ui.activity.DashboardActivity;
import cra.sysdata.com.craapp.ui.activity.DisambiguationActivity;
import cra.sysdata.com.craapp.ui.activity.NotificationCenterActivity;
import cra.sysdata.com.craapp.ui.activity.PushNotificationProxyActivity;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.activity.SplashActivity;
import cra.sysdata.com.craapp.utils.ScreenTracker;
import io.reactivex.schedulers.Schedulers;

/** Push token, push-engine subscription, push receipt, tapped notification, alarm, push opt-in. */
@Config(shadows = PushJobsTest.FirebaseToken.class, instrumentedPackages = "com.google.firebase.iid")
public class PushJobsTest extends AppTest {

    private static final String PARTY = "100001";
    /**
     * Two tokens of the same length that differ in every repeated character, so a change of token
     * shows both on the server and in the stored user.
     */
    private static final String TOKEN = token('a'), NEW_TOKEN = token('b');

    /**
     * Controllers of every screen a test opens through open(), kept so that closeScreens can pause
     * and stop them.
     */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Stands in for Firebase's instance id: hands out the device's current FCM token (none reachable here). */
    @Implements(FirebaseInstanceId.class)
    public static class FirebaseToken {
        /**
         * Static, so a test can set it before the app asks. It is shared by every shadow instance
         * and keeps whatever the last test set.
         */
        static String token;

        @Implementation
        protected static FirebaseInstanceId getInstance() throws ReflectiveOperationException {
            // the instance's own set-up needs a Firebase project; the token is all the app asks of it
            java.lang.reflect.Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            // allocateInstance creates the object without running any constructor, so none of its
            // Firebase set-up runs and its fields stay at their defaults.
            FirebaseInstanceId instance = (FirebaseInstanceId) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(FirebaseInstanceId.class);
            // instrumentedPackages in @Config gives the class this field, through which
            // Robolectric finds the shadow. Without it, calls such as getToken would not reach the
            // shadow below.
            ReflectionHelpers.setField(instance, "__robo_data__", new FirebaseToken()); // what its constructor would attach
            return instance;
        }

        @Implementation
        protected String getToken(String senderId, String scope) {
            // Returns the last token a test set, for any sender and scope; this is null until a
            // test sets one.
            return token;
        }
    }

    private static String token(char c) {
        // A char array of 150 zero characters becomes 150 copies of c, so the token is fcm
        // followed by those 150 characters, 153 in all.
        return "fcm" + new String(new char[150]).replace('\0', c);
    }

    @Before
    public void freshServerAndNoScreenInFront() {
        // Removes every notification's notificationStatus, so a status seen later is one this test
        // caused. The reset data must hold a notifications array.
        resetServer(data -> data.getAsJsonArray("notifications").forEach(n -> n.getAsJsonObject().remove("notificationStatus")));
        // screens left open by earlier tests in this JVM would count as the app in front (BehindGateApplication clears the dialog queue)
        ReflectionHelpers.setStaticField(ScreenTracker.class, "depth", 0);
        ReflectionHelpers.setStaticField(ScreenTracker.class, "idle", true);
    }

    /** Screens left open stay on the app's bus and count as in front: each test closes the ones it opened. */
    @After
    public void closeScreens() {
        // Paused and then stopped, in that order, as a screen leaving the front would be; the
        // screens are not destroyed.
        opened.forEach(screen -> screen.pause().stop());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the screen is in front when
        // it is returned.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Firebase hands the app a new token; JobScheduler then runs the registration work the app enqueued. */
    private static void newToken(String token) throws InterruptedException {
        // The sleep is just over that second. Without it, the registration below could be skipped.
        Thread.sleep(1100); // SyncUserUseCase skips a sync within a second of the last one
        FirebaseToken.token = token;
        // The listener is told first and the registration work then runs on this thread, in that
        // order.
        Robolectric.buildService(MyCareFcmListenerService.class).create().get().onNewToken(token);
        // Calling onHandleWork directly with an empty intent stands in for the run that
        // JobScheduler would make.
        Robolectric.buildService(MyCareFcmRegistrationService.class).create().get().onHandleWork(new Intent());
    }

    private static void setLocalPush(boolean enabled) {
        Bundle choice = new Bundle();
        choice.putBoolean("local.push.enabled", enabled);
        // Trampoline schedulers run the use case on this thread, and blockingLast waits for its
        // last value, so the choice is stored when this returns.
        new LocalPushPreferenceUC(Schedulers.trampoline(), Schedulers.trampoline()).observe(choice).blockingLast();
    }

    /** The user logs in with a contract, is stored on the device and turns push notifications on. */
    private static void logInWithPushOn() {
        logInWithContract();
        // The user is stored in the background after log-in, so this polls until the user is found
        // before changing its push setting.
        assertTrue(await(() -> localUser() != null));
        setLocalPush(true);
    }

    private static User2 localUser() {
        return DataAccess.findUser(USER, PARTY);
    }

    private static JsonArray serverList(String name) {
        JsonObject db = serverData();
        // A list the server data lacks reads as empty, so callers can loop without null checks.
        return db.has(name) ? db.getAsJsonArray(name) : new JsonArray();
    }

    /** The push engine's registration of the user, or null. */
    private static JsonObject pneUser() {
        for (JsonElement e : serverList("pneUsers")) {
            // Matches the party id in accountId, not the username.
            if (PARTY.equals(e.getAsJsonObject().get("accountId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String deviceToken() {
        JsonObject user = pneUser();
        return user == null ? null : user.get("deviceToken").getAsString();
    }

    private static JsonObject serverNotification(String sendId) {
        for (JsonElement e : serverList("notifications")) {
            if (sendId.equals(e.getAsJsonObject().get("sendId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A data message as Firebase delivers it for the user's contract. */
    private static void receivePush(String sendId, int category) {
        Bundle message = new Bundle();
        // Shaped like a Firebase data message: from, id and body at the top level, and the app's
        // own fields as a JSON string under extra.
        message.putString("from", "123456789");
        message.putString("id", "PN-" + sendId);
        message.putString("body", "Movimento rilevato");
        // The user field carries the party id, so the push belongs to the logged-in contract.
        // sendId is the key later used to find the server's notification.
        message.putString("extra", "{\"user\":\"" + PARTY + "\",\"msg\":\"Movimento rilevato in soggiorno\",\"category\":"
                + category + ",\"sendId\":\"" + sendId + "\",\"sensorId\":\"S4\",\"behaviour\":{\"kind\":1}}");
        MyCareFcmListenerService service = Robolectric.buildService(MyCareFcmListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
    }

    /** An alarm intent as its sender outside the app delivers it to the alarm service, for the saved user. */
    private static void receiveAlarm() {
        Intent alarm = new Intent().setClassName(RuntimeEnvironment.getApplication(), AlarmListenerService.class.getName())
                .putExtra("Alarm", "{\"user\":\"" + USER + "\",\"sender\":\"Centrale\",\"message\":\"Allarme casa\"}");
        // The alarm comes from outside the app, so the service must be exported in the manifest.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveService(alarm, 0).serviceInfo.exported);
        // handleIntent runs the service's work on this thread, so the tray is updated on return,
        // while storage is still polled by the callers.
        Robolectric.buildIntentService(AlarmListenerService.class, alarm).create().handleIntent();
    }

    private static int trayCount() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Counts the notifications posted to the manager in this test.
        return shadowOf(manager).getAllNotifications().size();
    }

    private static int storedNotifications() {
        // Gives 0 until the user is stored, so it can be polled right after log-in.
        return localUser() == null ? 0 : localUser().getProfiles().size();
    }

    private static long storedAlarms() {
        // Alarms are told apart from pushes by category 99998.
        return localUser().getProfiles().stream().filter(n -> n.getCategory() == 99998).count();
    }

    @Test
    public void newFcmTokenIsSavedAndUserAddedToPushEngine() throws Exception {
        logInWithPushOn();
        newToken(TOKEN);
        // Registration runs off this thread, so both the push engine's device token and the user's
        // last token sent are awaited.
        assertTrue(await(() -> TOKEN.equals(deviceToken())));
        assertTrue(await(() -> TOKEN.equals(localUser().getLastGcmTokenSent())));
        assertTrue(localUser().isRegisteredOnPne());
    }

    @Test
    public void pushEngineSubscriptionFollowsTokenChangeAndOptOut() throws Exception {
        logInWithPushOn();
        newToken(TOKEN);
        assertTrue(await(() -> TOKEN.equals(localUser().getLastGcmTokenSent())));

        // A second token must replace the first: the party still has one push-engine entry, now
        // with the new token.
        newToken(NEW_TOKEN);
        assertTrue(await(() -> NEW_TOKEN.equals(deviceToken())));
        assertTrue(await(() -> NEW_TOKEN.equals(localUser().getLastGcmTokenSent())));
        assertEquals(1, serverList("pneUsers").size());

        // Past the one-second window after the last sync, so the opt-out's sync is not skipped.
        Thread.sleep(1100);
        setLocalPush(false);
        assertTrue(await(() -> !localUser().isLocalPushNotificationsEnabled()));
        // Runs the push-off sync on this thread, so the push-engine entry is gone on return.
        // Clearing the local token is still awaited.
        new SyncUserUseCase(Schedulers.trampoline(), Schedulers.trampoline()).observe(SyncUserUseCase.createLocalPushArgs(false)).blockingLast();
        assertNull(pneUser());
        assertTrue(await(() -> localUser().getLastGcmTokenSent() == null));
    }

    @Test
    public void pushIsStoredShownInTrayAndReportedDelivered() throws Exception {
        logInWithPushOn();
        FirebaseToken.token = TOKEN;
        receivePush("90001", 3003);
        // The tray is counted at once, while storage and the delivery report arrive later and are
        // awaited.
        assertEquals(1, trayCount());
        assertTrue(await(() -> storedNotifications() == 1));
        // technicalStatus is read without waiting; notificationStatus is read only after it has
        // appeared.
        assertEquals("PNRECIV", serverNotification("90001").get("technicalStatus").getAsString());
        assertTrue(await(() -> serverNotification("90001").has("notificationStatus")));
        assertEquals("op_delivered", serverNotification("90001").get("notificationStatus").getAsString());
    }

    @Test
    public void tappedNotificationOpensDashboardWithItsNotification() throws Exception {
        logInWithPushOn();
        FirebaseToken.token = TOKEN;
        receivePush("90001", 3003);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification's content intent is a PendingIntent. Its saved intent is the one a tap
        // would start.
        Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();

        Activity proxy = open(PushNotificationProxyActivity.class, tapped);
        Intent next = nextStarted(proxy);
        // A tap with a session must lead to the dashboard and leave the push's sendId in the
        // session.
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("90001", MainApplication.getInstance().getSession().getSendId());
    }

    @Test
    public void alarmInBackgroundIsStoredAndShownInTray() throws Exception {
        logInWithPushOn();
        newToken(TOKEN);
        assertTrue(await(() -> TOKEN.equals(deviceToken())));

        receiveAlarm();
        assertEquals(1, trayCount());
        assertTrue(await(() -> storedAlarms() == 1));
    }

    @Test
    public void alarmWithAppInFrontShowsAlarmDialog() throws Exception {
        logInWithPushOn();
        // A resumed screen makes the app count as in front, so the alarm should take the dialog
        // path.
        Activity front = open(NotificationCenterActivity.class, null);
        receiveAlarm();
        Intent next;
        // Skips any other started screens until the dialog screen appears. A null means the dialog
        // was never started.
        do {
            next = nextStarted(front);
        } while (next != null && !SDDialogActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        // With the app in front, the alarm is neither placed in the tray nor stored.
        assertEquals(0, trayCount());
        assertEquals(0, storedAlarms());
    }

    @Test
    public void dashboardOptsInToPushAndPushEngineAddsUser() throws Exception {
        // The token arrives before anyone has logged in, so there is no user yet to register.
        newToken(TOKEN); // as the splash screen queues it, before log-in
        new LoginUseCase(Schedulers.trampoline(), Schedulers.trampoline()).observe(LoginUseCase.createArguments(USER, PASSWORD, false)).blockingLast();
        // The contract choice must start a next screen, as it does after a log-in.
        assertNotNull(nextStarted(open(DisambiguationActivity.class, null))); // the contract choice, as after log-in
        // Past the one-second sync window that newToken opened, so the dashboard's sync runs.
        Thread.sleep(1100);
        // Opening the dashboard alone must turn push on and register the token with the push
        // engine; both are awaited.
        open(DashboardActivity.class, null);
        assertTrue(await(() -> TOKEN.equals(deviceToken())));
        assertTrue(await(() -> localUser().isLocalPushNotificationsEnabled()));
    }

    @Test
    public void pushOrAlarmIsDroppedForUnknownUserDisabledPushOrCategory999() throws Exception {
        // Logged in but with push not turned on, so the first push and the alarm must both be
        // dropped.
        logInWithContract();
        assertTrue(await(() -> localUser() != null));
        FirebaseToken.token = TOKEN;
        receivePush("90002", 3020); // push disabled locally: nothing stored, shown or reported
        receiveAlarm();
        setLocalPush(true);
        Bundle stranger = new Bundle();
        // A user id that matches no stored user, and the same sendId as before, so any report
        // would show on server notification 90002.
        stranger.putString("extra", "{\"user\":\"999999\",\"msg\":\"x\",\"category\":1,\"sendId\":\"90002\"}");
        Robolectric.buildService(MyCareFcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(stranger));
        // An alarm naming a user other than the saved one.
        Robolectric.buildIntentService(AlarmListenerService.class, new Intent().putExtra("Alarm", "{\"user\":\"altro@example.it\",\"message\":\"x\"}"))
                .create().handleIntent();
        // Checked once after all four drops: none of them reported notification 90002 to the
        // server.
        assertFalse(serverNotification("90002").has("notificationStatus"));
        // Push is now on, so only the category keeps this message out of the tray and the store.
        receivePush("90002", 999); // category 999: reported, neither stored nor shown
        assertTrue(await(() -> serverNotification("90002").has("notificationStatus")));
        assertEquals(0, trayCount());
        assertEquals(0, storedNotifications());
    }

    @Test
    public void tappedNotificationWithoutSessionOpensSplash() {
        // No one has logged in here, so the proxy, handed an empty notification, must send the
        // user to the splash screen.
        Activity proxy = open(PushNotificationProxyActivity.class, new Intent().putExtra("Notification", new cra.sysdata.com.craapp.models.Notification()));
        Intent next = nextStarted(proxy);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
