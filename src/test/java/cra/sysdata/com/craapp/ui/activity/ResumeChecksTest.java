/*
 * Checks two things done when a screen resumes: a screen that needs a session sends the user to
 * login when there is none, and the server's system check opens its dialog screen but does not
 * open it again on a later resume within its interval. Static state in ScreenTracker and
 * SessionHolder is reset by reflection before each test because the tests share one JVM, and the
 * server is reseeded after each. appStarted drains the application's queue of started intents
 * looking for a given screen and keeps the match in started so the test can read its extras.
 */
package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;


import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.utils.ScreenTracker;

/** On each resume the server's system check may show its dialog; a screen needing a session goes to login. */
public class ResumeChecksTest extends AppTest {

    /**
     * Holds the intent appStarted last matched, read by the test right after the call.
     */
    private final Intent[] started = new Intent[1];

    /** A new process: no screen started yet, no session (the tests share the JVM's statics). */
    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(ScreenTracker.class, "depth", 0);
        ReflectionHelpers.setStaticField(ScreenTracker.class, "idle", true);
        ReflectionHelpers.setStaticField(ScreenTracker.class, "finishPending", false);
        SessionHolder.getInstance().resetSession();
    }

    @After
    public void seedServerAgain() {
        resetServer();
    }

    private boolean appStarted(Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // Each call pops one intent, so non-matching intents ahead of the match are discarded and
        // a later call cannot see them.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                started[0] = next;
                return true;
            }
        }
        return false;
    }

    @Test
    public void screenNeedingSessionGoesToLoginWithoutOne() {
        DisambiguationActivity screen = Robolectric.buildActivity(DisambiguationActivity.class).setup().get();

        assertTrue(appStarted(LoginActivity.class));
        // The session-less screen must both start login and finish itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void systemCheckShowsServerDialogOnResumeAtMostOnceInItsInterval() {
        resetServer(data -> {
            JsonObject check = data.getAsJsonObject("systemCheck");
            // Marking the second application DOWN with blockingWhenDown set makes the check
            // produce a dialog flagged as blocking.
            check.getAsJsonArray("applications").get(1).getAsJsonObject().addProperty("status", "DOWN");
            check.addProperty("blockingWhenDown", true);
        });

        LoginActivity login = LoginTest.openLogin();
        assertTrue(await(() -> appStarted(SDDialogActivity.class)));
        assertEquals("Alcuni servizi non sono al momento disponibili. Riprova più tardi.", started[0].getStringExtra("BMK"));
        assertTrue(started[0].getBooleanExtra("BUNDLE_IS_BLOCKING_ACTION_KEY", false));

        // A second login screen, paused and resumed, must not start the dialog again, because the
        // check already ran within its interval.
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).setup();
        again.pause().resume();
        assertFalse(await(() -> appStarted(SDDialogActivity.class)));
    }
}
