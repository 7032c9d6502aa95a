/*
 * Boots the app under the AppTest runner and follows the splash to the next activity it starts,
 * reading it from the Robolectric shadows. One test edits the mock server's seed to require a
 * newer version and expects the update dialog with no further start once the splash resumes.
 * Another restarts the server after a log-in so that two contract calls are refused, and counts
 * the log-in screens opened.
 */
package cra.sysdata.com.craapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.LoginActivity;
import cra.sysdata.com.craapp.ui.activity.SplashActivity;
import cra.sysdata.com.craapp.usecase2.PolicyDetailsLoader;
import io.reactivex.schedulers.Schedulers;
import it.allianz.mycare.R;

/** The app starts behind its gate, the splash asks the server's version check, then login opens. */
public class AppStartTest extends AppTest {

    @Test
    public void appBootsAndSplashLeadsToLogin() {
        // Passes only if the runner's BehindGateApplication extends MainApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertNotNull(MainApplication.getComponent());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.root));
        // nextStarted runs the main looper until the splash starts an activity, or returns null
        // after about 500 tries.
        Intent next = nextStarted(splash);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void requiredUpdateShowsUpdateDialogAndStopsThere() {
        // Sets both the minimum and the latest Android version in the seed to 2.0.0.
        resetServer(data -> {
            JsonObject android = data.getAsJsonObject("version").getAsJsonObject("android");
            android.addProperty("minimum", "2.0.0");
            android.addProperty("latest", "2.0.0");
        });
        try {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            Intent dialog = nextStarted(splash.get());
            assertEquals(BaseCraDialogActivity.class.getName(), dialog.getComponent().getClassName());
            // The dialog's text arrives in the intent's DESCRIPTION extra.
            assertEquals("Questa versione dell'app non è più supportata: aggiorna per continuare.", dialog.getStringExtra("DESCRIPTION"));

            // back from the dialog, the splash stays
            splash.pause().resume();
            assertNull(nextStarted(splash.get()));
        } finally {
            // Restarts the server on the plain seed so later tests don't inherit the edited
            // versions.
            resetServer();
        }
    }

    /** The session ends on the server while the app still holds it: its calls all meet 401, and log-in opens once. */
    @Test
    public void expiredSessionOpensLoginOnceForSeveralRefusedCalls() {
        logInWithContract();
        resetServer(); // the server starts again and knows the session's token no more
        // Empties the queue of started activities, so the count below sees only starts caused by
        // the refused calls.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the session ended
        }
        Bundle selected = new Bundle();
        selected.putString("RetrievePolicyDetailUC.Bundle.SelectedId", CONTRACT);
        for (int call = 0; call < 2; call++) {
            // Trampoline schedulers run the loader on the calling thread, so blockingLast returns
            // once the refused call is handled.
            new PolicyDetailsLoader(Schedulers.trampoline(), Schedulers.trampoline()).observe(selected).blockingLast();
        }
        int logins = 0;
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            // Counts only LoginActivity starts; other screens in the queue add nothing.
            logins += LoginActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, logins);
    }
}
