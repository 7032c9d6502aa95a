/*
 * Checks two screens fed by the server after a full login through the contract choice. The
 * notification center loads the notifications and shows a known one. Tapping its "Localizza"
 * action opens the pet map with that pet's id stored in the session, and the server ends up with
 * every notification marked read. The event history, opened from the dashboard drawer, shows an
 * event of the year.
 */
package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.repository.SessionHolder;
import it.allianz.mycare.R;

/** The notification center and the contract's events by year. */
public class NotificationCenterTest extends AppTest {

    @Before
    public void logIn() {
        // Server data is reseeded before logging in, so notifications marked read by an earlier
        // test start unread again.
        resetServer();
        logInThroughContractChoice();
    }

    @Test
    public void notificationCenterListsTheNotificationsAndOpensThePetMapOfOne() {
        NotificationCenterActivity center = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        View root = center.getWindow().getDecorView();
        // Loading is asynchronous, so the text is polled with await rather than read once.
        assertTrue(await(() -> findText(root, "Fido è uscito dal recinto") != null));
        tapText(center, "Localizza");
        // Peeking waits for the intent without consuming it, so the next line can still take it.
        await(() -> shadowOf(center).peekNextStartedActivity() != null);
        Intent next = shadowOf(center).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PetLocalizationActivity.class.getName(), next.getComponent().getClassName());
        // The tapped notification's pet id is what the session carries to the map screen.
        assertEquals("M0511A", SessionHolder.getInstance().getSession().getPetId());
        // the read report after the load marks all of the user's messages read
        assertTrue(await(() -> java.util.stream.StreamSupport.stream(serverData().getAsJsonArray("notifications").spliterator(), false)
                .allMatch(n -> "pn_read".equals(n.getAsJsonObject().get("notificationStatus").getAsString()))));
    }

    @Test
    public void eventHistoryShowsTheContractsEventsOfTheYear() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        DashboardTest.tapInDrawer(dashboard, dashboard.getString(R.string.menu_item_events));
        Intent opened = nextStarted(dashboard);
        assertEquals(EventHistoryActivity.class.getName(), opened.getComponent().getClassName());
        // The history screen is built from the drawer's own intent so any extras it set are
        // delivered.
        EventHistoryActivity events = Robolectric.buildActivity(EventHistoryActivity.class, opened).setup().get();
        View root = events.getWindow().getDecorView();
        assertTrue(await(() -> findText(root, "Allarme allagamento") != null));
    }
}
