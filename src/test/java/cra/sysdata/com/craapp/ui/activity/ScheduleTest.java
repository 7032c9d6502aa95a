/*
 * Tests the deadline screens against the test server, comparing what the list shows with what
 * TicklerRepository reads back. Each test logs in with a contract first. The serverIds,
 * serverTitle and serverFiringDate helpers block on the repository's last emission, so each
 * returns the server's state at the moment of the call. Deletion goes through a confirmation
 * screen whose result is fed back with receiveResult. Two tests rebuild the screen with recreate
 * to check that a pending confirmation and a picked date survive a configuration change.
 */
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

/** The user's deadlines from the server, created, edited and deleted. */
public class ScheduleTest extends AppTest {

    @Before
    public void logIn() {
        logInWithContract();
    }

    /** The deadlines' ids on the server, read through the app's own repository. */
    private static List<String> serverIds() {
        List<String> ids = new ArrayList<>();
        // blockingLast waits for the repository's stream to complete and takes its final value;
        // ids become strings so they compare directly with the text shown in a row.
        for (TickResponseInner t : TicklerRepository.getInstance().getTicklerList().blockingLast().data.getTicklers()) {
            ids.add(String.valueOf(t.getId()));
        }
        return ids;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.scheduleRecyclerView);
        // Waits until the adapter is set and at least one row is laid out, so the callers'
        // getChildAt(0) has a row to return.
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void deadlinesListShowsTheServersDeadlinesAndADeletedOneIsGoneFromBoth() {
        List<String> before = serverIds();
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        RecyclerView list = list(schedule);
        // The adapter must hold exactly one item per deadline on the server.
        assertEquals(before.size(), list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // The row's layout_schedule_item_v1 text is taken as the deadline's id, which ties the row
        // to its server record.
        String shownId = ((android.widget.TextView) row.findViewById(R.id.layout_schedule_item_v1)).getText().toString();
        assertNotNull(findText(row, serverTitle(shownId)));

        row.findViewById(R.id.delete_button).performClick();
        // The delete button starts a confirmation screen for a result; the test answers it with
        // RESULT_OK as that screen would.
        Intent confirm = shadowOf(schedule).getNextStartedActivityForResult().intent;
        assertEquals(BaseCraDialogActivity.class.getName(), confirm.getComponent().getClassName());
        shadowOf(schedule).receiveResult(confirm, Activity.RESULT_OK, null);
        // The list must shrink by exactly one, and the server must no longer hold the shown id.
        assertTrue(await(() -> list.getAdapter().getItemCount() == before.size() - 1));
        List<String> after = serverIds();
        assertEquals(before.size() - 1, after.size());
        assertFalse(after.contains(shownId));
    }

    @Test
    public void deadlineConfirmedAfterTheScreenIsRebuiltIsDeleted() {
        List<String> before = serverIds();
        org.robolectric.android.controller.ActivityController<ScheduleActivity> screen = Robolectric.buildActivity(ScheduleActivity.class).setup();
        View row = list(screen.get()).getChildAt(0);
        String shownId = ((android.widget.TextView) row.findViewById(R.id.layout_schedule_item_v1)).getText().toString();
        row.findViewById(R.id.delete_button).performClick();
        Intent confirm = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // The confirmation intent was captured before recreate, and its result is delivered to the
        // new activity instance, which must still delete the deadline the user picked.
        screen.recreate(); // e.g. the phone is turned while the confirmation is up
        shadowOf(screen.get()).receiveResult(confirm, Activity.RESULT_OK, null);
        // The list is looked up again on the rebuilt activity, because the old instance's views
        // are gone.
        RecyclerView list = list(screen.get());
        assertTrue(await(() -> list.getAdapter().getItemCount() == before.size() - 1));
        assertFalse(serverIds().contains(shownId));
    }

    /** The title of the deadline with that id on the server, or null. */
    private static String serverTitle(String id) {
        for (TickResponseInner t : TicklerRepository.getInstance().getTicklerList().blockingLast().data.getTicklers()) {
            if (id.equals(String.valueOf(t.getId()))) {
                return t.getTitle();
            }
        }
        return null;
    }

    private static void typeTitleAndSave(Activity editor, String title) {
        // The title field appears only after the category steps, hence the wait before typing into
        // it.
        assertTrue(await(() -> editor.findViewById(R.id.new_schedule_activity) != null));
        type(editor.findViewById(R.id.new_schedule_activity), title);
        editor.findViewById(R.id.new_schedule_proceed).performClick();
    }

    @Test
    public void newDeadlineGoesFromCategoryToDetailsToSuccessAndNeedsATitle() {
        List<String> before = serverIds();
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        tapText(schedule, schedule.getString(R.string.wlabel_add_new_schedule_button));
        Intent add = shadowOf(schedule).getNextStartedActivity();
        AddEditScheduleActivity editor = Robolectric.buildActivity(AddEditScheduleActivity.class, add).setup().get();
        View root = editor.getWindow().getDecorView();
        String home = editor.getString(R.string.schedule_category_home);
        assertTrue(await(() -> findText(root, home) != null));
        tapText(editor, home);
        String boiler = editor.getString(R.string.schedule_category_manutenzione_caldaia);
        assertTrue(await(() -> findText(root, boiler) != null));
        tapText(editor, boiler);

        // An empty title must create nothing: the server's count stays the same.
        typeTitleAndSave(editor, "");
        assertEquals(before.size(), serverIds().size());

        typeTitleAndSave(editor, "Caldaia di montagna");
        String done = editor.getString(R.string.schedule_complete_page_cta);
        assertTrue(await(() -> findText(root, done) != null));
        List<String> after = serverIds();
        // Removing the earlier ids leaves only the deadline this test created, whose title is then
        // checked.
        after.removeAll(before);
        assertEquals(1, after.size());
        assertEquals("Caldaia di montagna", serverTitle(after.get(0)));
        tapText(editor, done);
        // Tapping the success page's button finishes the editor and leaves an alert dialog
        // showing.
        assertTrue(editor.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void newDeadlineKeepsThePickedDateWhenTheScreenIsRebuilt() {
        List<String> before = serverIds();
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        tapText(schedule, schedule.getString(R.string.wlabel_add_new_schedule_button));
        org.robolectric.android.controller.ActivityController<AddEditScheduleActivity> screen =
                Robolectric.buildActivity(AddEditScheduleActivity.class, shadowOf(schedule).getNextStartedActivity()).setup();
        AddEditScheduleActivity editor = screen.get();
        View root = editor.getWindow().getDecorView();
        String home = editor.getString(R.string.schedule_category_home);
        assertTrue(await(() -> findText(root, home) != null));
        tapText(editor, home);
        String boiler = editor.getString(R.string.schedule_category_manutenzione_caldaia);
        assertTrue(await(() -> findText(root, boiler) != null));
        tapText(editor, boiler);
        assertTrue(await(() -> editor.findViewById(R.id.new_schedule_date) != null));
        editText(editor.findViewById(R.id.new_schedule_date)).performClick();
        assertTrue(await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.DatePickerDialog));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.Calendar day = java.util.Calendar.getInstance();
        // The picked date is ninety days from today, so the check below can only pass if the
        // chosen day, not some default, is saved.
        day.add(java.util.Calendar.DATE, 90);
        picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The field shows the chosen day in day/month/year form; waiting for that text confirms
        // the picker's choice reached the screen.
        String shown = new java.text.SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
        assertTrue(await(() -> findText(root, shown) != null));
        // After recreate the title is typed into screen.get(), the new instance, and the date
        // picked on the old instance must still be sent.
        screen.recreate(); // the phone is turned before the deadline is saved

        typeTitleAndSave(screen.get(), "Caldaia al mare");
        assertTrue(await(() -> serverIds().size() == before.size() + 1));
        List<String> after = serverIds();
        after.removeAll(before);
        // The server stores the firing date starting with year-month-day, and startsWith allows a
        // time part after it; the stored value is the failure message.
        String picked = new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        assertTrue(serverFiringDate(after.get(0)), serverFiringDate(after.get(0)).startsWith(picked));
    }

    /** The firing date of the deadline with that id on the server, or null. */
    private static String serverFiringDate(String id) {
        for (TickResponseInner t : TicklerRepository.getInstance().getTicklerList().blockingLast().data.getTicklers()) {
            if (id.equals(String.valueOf(t.getId()))) {
                return t.getFiringDate();
            }
        }
        return null;
    }

    @Test
    public void editedDeadlineIsChangedOnTheServer() {
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        RecyclerView list = list(schedule);
        View row = list.getChildAt(0);
        row.findViewById(R.id.edit_button).performClick();
        Intent edit = nextStarted(schedule);
        assertEquals(AddEditScheduleActivity.class.getName(), edit.getComponent().getClassName());
        AddEditScheduleActivity editor = Robolectric.buildActivity(AddEditScheduleActivity.class, edit).setup().get();
        typeTitleAndSave(editor, "Titolo cambiato");
        String done = editor.getString(R.string.schedule_complete_page_cta);
        assertTrue(await(() -> findText(editor.getWindow().getDecorView(), done) != null));
        // Some deadline on the server must now carry the new title.
        assertTrue(serverIds().stream().anyMatch(id -> "Titolo cambiato".equals(serverTitle(id))));
    }
}
