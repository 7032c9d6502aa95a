package cra.sysdata.com.craapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.LoginActivity;
import cra.sysdata.com.craapp.ui.activity.SplashActivity;
import it.allianz.mycare.R;

/** Jobs 1 and 2: the app starts behind its gate, the splash asks the server's version check, then login opens. */
public class AppStartTest extends AppTest {

    @Test
    public void appBootsAndSplashLeadsToLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertNotNull(MainApplication.getComponent());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.root));
        Intent next = nextStarted(splash);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void requiredUpdateShowsUpdateDialogAndStopsThere() {
        resetServer(data -> {
            JsonObject android = data.getAsJsonObject("version").getAsJsonObject("android");
            android.addProperty("minimum", "2.0.0");
            android.addProperty("latest", "2.0.0");
        });
        try {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            Intent dialog = nextStarted(splash.get());
            assertEquals(BaseCraDialogActivity.class.getName(), dialog.getComponent().getClassName());
            assertEquals("Questa versione dell'app non è più supportata: aggiorna per continuare.", dialog.getStringExtra("DESCRIPTION"));

            // back from the dialog, the splash stays
            splash.pause().resume();
            assertNull(nextStarted(splash.get()));
        } finally {
            resetServer();
        }
    }
}
