/*
 * Boots the app under Robolectric from a plain main method and walks its first screens, printing
 * the visible text of each. main installs a security manager before JUnitCore runs the single
 * test, so an exit the app makes during start is reported together with the notification it
 * posted. The test follows the launch intent through up to three activities, each time taking the
 * next activity the screen started. The volatile flag ending is set just before main's own exit,
 * so that exit passes the watch without a message.
 */
package cra.sysdata.com.craapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as Android would: the real MainApplication from the manifest, then
 * the manifest's launcher activity and the screens it opens, printing what each shows. Run by the README's
 * start command; not a test of the suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartApp {

    /**
     * Read on whichever thread calls System.exit, hence volatile. While it is false, any exit is
     * taken to be the app's own.
     */
    private static volatile boolean ending;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Installed before the run, so checkExit also sees an exit the app makes during its start.
        System.setSecurityManager(new GateWatch());
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("The start failed: " + failure.getTrace());
        }
        // Marks the exit below as the launcher's own, so GateWatch lets it pass without the gate
        // message.
        ending = true;
        // Exits with 0 only when the single test passed. Exiting also ends any thread the app left
        // running, which would otherwise keep the process alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        // The manifest's launcher activity. This is null when the package declares none, and then
        // the loop below never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Shows at most three screens: the launcher, then each activity the previous screen
        // started. The loop stops early when a screen starts nothing.
        for (int step = 0; intent != null && step < 3; step++) {
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            // Idling the main looper runs the work the screen posted during setup, so the printout
            // includes text set after creation.
            shadowOf(activity.getMainLooper()).idle();
            System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
            print(activity.getWindow().getDecorView(), "  ");
            // Takes the next started intent not yet consumed. Its component names the class to
            // build in the following round.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Expects an explicit intent with a component. The class is loaded by name, which is
            // why the cast is unchecked.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with all its children, so only text
        // a user could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields extend TextView, so their text is printed too. Empty text is
        // left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the same indent, so the output lists views flat in tree order
                // rather than nested.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /**
     * Sees the app end its process (the start-up gate's System.exit) and first prints the warning the app
     * posted, read from the host's notification manager through the sandbox's class loader.
     */
    static class GateWatch extends SecurityManager {
        /**
         * Allows every other permission, so the app and Robolectric run as they would with no
         * manager; only exits are watched.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // main's own exit is let through with nothing printed. Returning normally, here and
            // after printing below, lets the exit go ahead.
            if (ending) {
                return;
            }
            System.out.println("The start-up gate fired: the app warned, went to the home screen and ended its"
                    + " process (System.exit(" + status + ")).");
            try {
                // While the test runs, the context class loader is the sandbox's loader. The
                // RuntimeEnvironment it loads is therefore the copy that holds the running
                // application.
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                Object app = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
                // Every call goes through reflection because the Android classes in the sandbox
                // are not the ones this class's own loader sees.
                Object manager = app.getClass().getMethod("getSystemService", String.class).invoke(app, "notification");
                Object[] posted = (Object[]) manager.getClass().getMethod("getActiveNotifications").invoke(manager);
                for (Object one : posted) {
                    Object notification = one.getClass().getMethod("getNotification").invoke(one);
                    Object extras = notification.getClass().getField("extras").get(notification);
                    // The title and text are read by their notification extras keys. Either prints
                    // as null when the notification set none.
                    java.lang.reflect.Method get = extras.getClass().getMethod("getCharSequence", String.class);
                    System.out.println("Notification posted: " + get.invoke(extras, "android.title") + " - "
                            + get.invoke(extras, "android.text"));
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                // The failure is printed rather than thrown. A throw from checkExit would block
                // the exit.
                System.out.println("(the posted warning could not be read: " + e + ")");
            }
        }
    }
}
