package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zennevia.cra.widget.view.SDIconNotificationWidget;

import org.junit.Test;
import org.robolectric.Robolectric;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import it.allianz.mycare.R;

/** Job 14: log out from the drawer, after its confirmation. */
public class LogoutTest extends AppTest {

    @Test
    public void logoutFromDrawerEndsSessionAndOpensLogin() {
        logInWithContract();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(dashboard).clearNextStartedActivities();

        tap(find(dashboard.findViewById(R.id.toolbar), SDIconNotificationWidget.class));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // the drawer's reveal animation does not run here: its item is tapped where it lies
        View logout = item(dashboard.findViewById(R.id.dashboard_sd_navigation_drawer), dashboard.getString(R.string.menu_item_logout));
        while (!logout.isClickable()) {
            logout = (View) logout.getParent();
        }
        logout.performClick();
        Intent confirm = nextStarted(dashboard);
        assertEquals(BaseCraDialogActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(dashboard.getString(R.string.logout_dialog_message), confirm.getStringExtra("DESCRIPTION"));

        shadowOf(dashboard).receiveResult(confirm, Activity.RESULT_OK, null);
        Intent next = nextStarted(dashboard);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        AppData session = SessionHolder.getInstance().getSession();
        assertNull(session.getContextInfo());
        assertNull(session.getUserId());
        assertNull(session.getSerialNumber());
    }

    /** Taps the first clickable view inside the given one (the drawer's burger icon). */
    private static void tap(View view) {
        if (view.isClickable()) {
            view.performClick();
            return;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.isClickable() || child instanceof ViewGroup && find(child, View.class) != null) {
                tap(child);
                return;
            }
        }
    }

    private static View find(View root, Class<? extends View> type) {
        if (type.isInstance(root) && (type != View.class || root.isClickable())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View item(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = item(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
