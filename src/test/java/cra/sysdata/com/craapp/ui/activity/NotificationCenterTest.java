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

/** Jobs 26-27: the notification center and the contract's events by year. */
public class NotificationCenterTest extends AppTest {

    @Before
    public void logIn() {
        logInThroughContractChoice();
    }

    @Test
    public void notificationCenterListsTheNotificationsAndOpensThePetMapOfOne() {
        NotificationCenterActivity center = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        View root = center.getWindow().getDecorView();
        assertTrue(await(() -> findText(root, "Fido è uscito dal recinto") != null));
        tapText(center, "Localizza");
        await(() -> shadowOf(center).peekNextStartedActivity() != null);
        Intent next = shadowOf(center).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PetLocalizationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eventHistoryShowsTheContractsEventsOfTheYear() {
        EventHistoryActivity events = Robolectric.buildActivity(EventHistoryActivity.class).setup().get();
        View root = events.getWindow().getDecorView();
        assertTrue(await(() -> findText(root, "Allarme allagamento") != null));
    }
}
