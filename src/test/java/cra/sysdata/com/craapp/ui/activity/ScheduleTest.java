package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.extmodule_network_cra.cra.TickResponseInner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.repository.TicklerRepository;
import it.allianz.mycare.R;

/** Jobs 28-30: the user's deadlines from the server, created, edited and deleted. */
public class ScheduleTest extends AppTest {

    @Before
    public void logIn() {
        logInWithContract();
    }

    /** The deadlines' ids on the server, read through the app's own repository. */
    private static List<String> serverIds() {
        List<String> ids = new ArrayList<>();
        for (TickResponseInner t : TicklerRepository.getInstance().getTicklerList().blockingLast().data.getTicklers()) {
            ids.add(String.valueOf(t.getId()));
        }
        return ids;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.scheduleRecyclerView);
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void deadlinesListShowsTheServersDeadlines() {
        List<String> ids = serverIds();
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        RecyclerView list = list(schedule);
        assertEquals(ids.size(), list.getAdapter().getItemCount());
        assertNotNull(findText(schedule.getWindow().getDecorView(), "Manutenzione caldaia"));
    }

    @Test
    public void deletedDeadlineIsGoneFromServerAndList() {
        List<String> before = serverIds();
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        RecyclerView list = list(schedule);
        int shown = list.getAdapter().getItemCount();
        list.getChildAt(0).findViewById(R.id.delete_button).performClick();
        Intent confirm = shadowOf(schedule).getNextStartedActivityForResult().intent;
        assertEquals(BaseCraDialogActivity.class.getName(), confirm.getComponent().getClassName());
        shadowOf(schedule).receiveResult(confirm, Activity.RESULT_OK, null);
        assertTrue(await(() -> list.getAdapter().getItemCount() == shown - 1));
        List<String> after = serverIds();
        assertEquals(before.size() - 1, after.size());
    }
}
