package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cra.sysdata.com.craapp.AppTest;
import it.allianz.mycare.R;

/** Jobs 18-25: the dashboard, its drawer, its cards and the FAQ document. */
public class DashboardTest extends AppTest {

    @Before
    public void logIn() {
        logInWithContract();
    }

    @Test
    public void dashboardShowsDrawerAndOpensChatAndNotifications() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        View root = dashboard.getWindow().getDecorView();
        String notifications = dashboard.getString(R.string.menu_item_notifications);
        assertTrue(await(() -> findText(root, notifications) != null));
        assertNotNull(findText(root, dashboard.getString(R.string.menu_item_logout)));

        dashboard.findViewById(R.id.cra_floating_action_button).performClick();
        Intent chat = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        tapText(dashboard, notifications);
        Intent center = nextStarted(dashboard);
        assertEquals(NotificationCenterActivity.class.getName(), center.getComponent().getClassName());
    }
}
