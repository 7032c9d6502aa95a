package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cra.sysdata.com.craapp.AppTest;

/** Jobs 26-27: the notification center and the contract's events by year. */
public class NotificationCenterTest extends AppTest {

    @Before
    public void logIn() {
        logInWithContract();
    }

    @Test
    public void notificationCenterListsTheNotificationsAndOpensTheCameraOfOne() {
        NotificationCenterActivity center = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        View root = center.getWindow().getDecorView();
        assertTrue(await(() -> findText(root, "Movimento rilevato") != null));
        tapText(center, "Movimento rilevato");
        Intent next = nextStarted(center);
        assertNotNull(next);
        assertEquals(CameraLiveViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eventHistoryShowsTheContractsEventsOfTheYear() {
        EventHistoryActivity events = Robolectric.buildActivity(EventHistoryActivity.class).setup().get();
        View root = events.getWindow().getDecorView();
        assertTrue(await(() -> findText(root, "Allarme allagamento") != null));
        assertNotNull(findText(root, "Pagamento premio"));
    }
}
