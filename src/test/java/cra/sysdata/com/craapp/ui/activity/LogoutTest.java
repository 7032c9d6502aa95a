/*
 * Logs in with a contract and opens the dashboard. It taps logout in the drawer and checks the
 * confirmation dialog's intent. It then hands RESULT_OK back as the dialog's answer and expects
 * LoginActivity to open, with the session's context info, user id and serial number all null.
 */
package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import it.allianz.mycare.R;

/** Log out from the drawer, after its confirmation. */
public class LogoutTest extends AppTest {

    @Test
    public void logoutFromDrawerEndsSessionAndOpensLogin() {
        logInWithContract();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops intents started during dashboard setup so the next one read is the dialog caused
        // by the tap.
        shadowOf(dashboard).clearNextStartedActivities();

        DashboardTest.tapInDrawer(dashboard, dashboard.getString(R.string.menu_item_logout));
        Intent confirm = nextStarted(dashboard);
        assertEquals(BaseCraDialogActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(dashboard.getString(R.string.logout_dialog_message), confirm.getStringExtra("DESCRIPTION"));

        // Simulates the user confirming; the logout and the return to login only follow this
        // result.
        shadowOf(dashboard).receiveResult(confirm, Activity.RESULT_OK, null);
        Intent next = nextStarted(dashboard);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        AppData session = SessionHolder.getInstance().getSession();
        assertNull(session.getContextInfo());
        assertNull(session.getUserId());
        assertNull(session.getSerialNumber());
    }
}
