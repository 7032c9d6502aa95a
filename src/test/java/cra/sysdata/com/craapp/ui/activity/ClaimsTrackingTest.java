package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cra.sysdata.com.craapp.AppTest;
import it.allianz.mycare.R;

/** Jobs 51-53: the user's claims and reports from the server, one claim's detail, one report's workflow data. */
public class ClaimsTrackingTest extends AppTest {

    private TrackingSinistriActivity activity;

    @Before
    public void openTracking() {
        logInWithContract();
        activity = Robolectric.buildActivity(TrackingSinistriActivity.class).setup().get();
    }

    /** Runs the main looper, its clock included (the lists load after an animation delay), until the condition holds. */
    static boolean settle(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return false;
    }

    static View shown(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the detail link of the list row that shows the given view. */
    static void tapDetailLink(View inRow) {
        View row = inRow;
        while (row.findViewById(R.id.detailLink) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.detailLink).performClick();
    }

    @Test
    public void trackClaimsAndReportsListsBothFromTheServer() {
        assertTrue("claim 7001 listed", settle(() -> shown(activity, "n°7001") != null));
        assertTrue("report listed", settle(() -> shown(activity, "Danni da acqua") != null));
    }

    @Test
    public void claimDetailShowsTheClaimStepsFromTheServer() {
        assertTrue(settle(() -> shown(activity, "n°7001") != null));
        tapDetailLink(shown(activity, "n°7001"));
        assertTrue("claim step shown", settle(() -> shown(activity, "Denuncia ricevuta") != null));
    }

    @Test
    public void reportDetailShowsTheReportWorkflowFromTheServer() {
        assertTrue(settle(() -> shown(activity, "Danni da acqua") != null));
        tapDetailLink(shown(activity, "Danni da acqua"));
        assertTrue("report's first question shown", settle(() -> shown(activity, "Dove è avvenuto il danno?") != null));
    }
}
