/*
 * Robolectric tests of the dashboard screen: each test starts from a logged-in, resumed dashboard,
 * taps views the way a user would, and checks which screen or external app the resulting intent
 * targets. Two recursive finders locate views by class or clickability, tapInDrawer reaches drawer
 * entries through the burger icon, and started() consumes the next intent the dashboard launched
 * and turns it into a class name or action. Later tests also inspect repository data and a view
 * model to confirm that deletions and recreation leave the shown lists consistent.
 */
package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zennevia.cra.widget.view.SDToolbarHamburgerWidget;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.repository.TicklerRepository;
import cra.sysdata.com.craapp.ui.activity.module.PersonModuleActivity;
import cra.sysdata.com.craapp.ui.activity.module.PetModuleActivity;
import it.allianz.mycare.R;

/** The dashboard, its drawer, its cards and the FAQ document. */
public class DashboardTest extends AppTest {

    /**
     * Built afresh before each test, so no started intents or drawer state carry over between
     * tests.
     */
    private DashboardActivity dashboard;
    private View root;

    /**
     * Waiting for the card text means the dashboard has finished loading its first data before any
     * test taps a view.
     */
    @Before
    public void openDashboard() {
        logInThroughContractChoice();
        pushTokenGiven();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        root = dashboard.getWindow().getDecorView();
        assertTrue(await(() -> findText(root, "Casa") != null));
    }

    /**
     * Searches depth-first in pre-order, so a clickable parent wins over its children; returns
     * null when nothing in the subtree is clickable.
     */
    private static View firstClickable(View view) {
        if (view.isClickable()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstClickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T first(View root, Class<T> type) {
        return first(root, type, v -> true);
    }

    /**
     * Searches depth-first in pre-order and returns the first view that is both of the given type
     * and accepted by the predicate, or null if none is.
     */
    private static <T extends View> T first(View root, Class<T> type, java.util.function.Predicate<View> which) {
        if (type.isInstance(root) && which.test(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type, which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The await result is ignored because assertNotNull below reports the failure;
     * getNextStartedActivity also removes the intent, so consecutive calls see successive
     * launches.
     */
    private String started() {
        await(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertNotNull(next);
        // If the launch was the app's dialog screen, the test fails with the intent's DESCRIPTION
        // extra as its message, so the dialog's text appears in the report.
        assertNotEquals(next.getStringExtra("DESCRIPTION"), BaseCraDialogActivity.class.getName(), next.getComponent() == null ? "" : next.getComponent().getClassName());
        // Implicit intents have no component, so their action is returned instead of a class name.
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /** Opens the drawer by its burger icon, as the user does, and taps its entry. */
    static void tapInDrawer(DashboardActivity dashboard, String entry) {
        com.zennevia.cra.widget.view.SDNavigationDrawer drawer = dashboard.findViewById(R.id.dashboard_sd_navigation_drawer);
        // Waits until the items are hidden, so the entry found afterwards is visible because of
        // this tap and not an earlier one.
        assertTrue(await(() -> !drawer.isItemsVisible()));
        firstClickable(first(dashboard.getWindow().getDecorView(), SDToolbarHamburgerWidget.class)).performClick();
        assertTrue(await(() -> findText(drawer, entry) != null));
        View item = findText(drawer, entry);
        // The matched text view may not handle clicks itself, so the loop climbs to the nearest
        // clickable ancestor.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    @Test
    public void drawerEntriesAvatarAndChatButtonOpenTheirScreens() {
        dashboard.findViewById(R.id.cra_floating_action_button).performClick();
        assertEquals(ChatActivity.class.getName(), started());
        // ImageButton extends ImageView, so excluding it skips the toolbar's buttons and leaves
        // the clickable avatar image.
        View avatar = first(dashboard.findViewById(R.id.toolbar), android.widget.ImageView.class, v -> v.isClickable() && !(v instanceof android.widget.ImageButton));
        avatar.performClick();
        assertEquals(ProfileActivity.class.getName(), started());

        // Parallel arrays: entry i must open screens[i], e.g. index 2 pairs the incident item with
        // TrackingSinistriActivity.
        int[] entries = {R.string.menu_item_notifications, R.string.menu_item_expiration_calendar, R.string.menu_item_incident, R.string.menu_item_tutorial};
        Class<?>[] screens = {NotificationCenterActivity.class, ScheduleActivity.class, TrackingSinistriActivity.class, TutorialActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tapInDrawer(dashboard, dashboard.getString(entries[i]));
            assertEquals(screens[i].getName(), started());
        }
    }

    @Test
    public void moduleCardsOpenTheirScreensThePetOneAfterItsSetUpCheckAndAnInactiveOneItsProductModal() {
        tapText(dashboard, "Persona");
        assertEquals(PersonModuleActivity.class.getName(), started());
        tapText(dashboard, "Animali domestici");
        assertEquals(PetModuleActivity.class.getName(), started());
        tapText(dashboard, "Famiglia");
        assertEquals(SDModalActivity.class.getName(), started());
        // A fresh modal is built without the started intent, then the test waits until it shows
        // the card's title.
        View sheet = Robolectric.buildActivity(SDModalActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(sheet, "Famiglia") != null));
        // its price: the amount in the value view, the currency under it
        assertEquals("+ 10", ((android.widget.TextView) sheet.findViewById(R.id.modal_price_value)).getText().toString());
        assertEquals("€", ((android.widget.TextView) sheet.findViewById(R.id.modal_price_description)).getText().toString());
    }

    @Test
    public void faqFromTheDrawerIsDownloadedAndHandedToAPdfViewer() throws Exception {
        // A fake installed activity declares a filter for viewing PDFs, so the app finds an app
        // that can handle its view intent.
        android.content.ComponentName viewer = new android.content.ComponentName("org.example.pdf", "org.example.pdf.Viewer");
        android.content.IntentFilter pdf = new android.content.IntentFilter(Intent.ACTION_VIEW);
        pdf.addDataType("application/pdf");
        shadowOf(dashboard.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(dashboard.getPackageManager()).addIntentFilterForActivity(viewer, pdf);

        tapInDrawer(dashboard, dashboard.getString(R.string.menu_item_faq));
        await(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("it.allianz.mycare.fileprovider", view.getData().getAuthority());
        // The URI's last segment names the downloaded file in the app's files directory, and its
        // first four bytes must be the standard PDF header.
        try (java.io.InputStream in = new java.io.FileInputStream(new java.io.File(dashboard.getFilesDir(), view.getData().getLastPathSegment()))) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("%PDF", new String(head, "US-ASCII"));
        }
    }

    @Test
    public void claimsRecapListsEachClaimOnceAfterTheDashboardIsRecreated() {
        // A separate controller is kept because recreate() needs it, and the dashboard field has
        // none.
        org.robolectric.android.controller.ActivityController<DashboardActivity> screen = Robolectric.buildActivity(DashboardActivity.class).setup();
        androidx.recyclerview.widget.RecyclerView recap = screen.get().findViewById(R.id.injuries_container);
        assertTrue(await(() -> recap.getAdapter() != null && recap.getAdapter().getItemCount() > 1));
        int rows = recap.getAdapter().getItemCount();
        androidx.lifecycle.MutableLiveData<?> claims = androidx.lifecycle.ViewModelProviders.of(screen.get())
                .get(cra.sysdata.com.craapp.viewmodel.trackingsinistri.InjuriesViewModel.class).getListaSinistriLiveData();
        // The old value is kept so the wait below can require a newer object, not just a SUCCESS
        // status left over from the first load.
        Object before = claims.getValue();
        // a rotation: the dashboard is built again and asks for the claims again
        screen.recreate();
        assertTrue(await(() -> claims.getValue() != before
                && ((app.data.resource.Resource<?>) claims.getValue()).status == app.data.resource.Resource.ResourceStatus.SUCCESS));
        androidx.recyclerview.widget.RecyclerView again = screen.get().findViewById(R.id.injuries_container);
        // An unchanged row count shows the second load replaced the rows instead of adding them
        // again.
        assertEquals(rows, again.getAdapter().getItemCount());
    }

    @Test
    public void cardsShowAssistanceRequestsAndClaimsAndADeadlineIsDeletedOrEditedFromItsCard() {
        assertTrue(await(() -> findText(root, "Richiesta n. AS0900") != null));
        assertTrue(await(() -> root.findViewById(R.id.delete_button) != null));

        // edit opens the deadline editor on the card's deadline
        View row = (View) root.findViewById(R.id.edit_button).getParent();
        String id = ((android.widget.TextView) row.findViewById(R.id.layout_schedule_item_v1)).getText().toString();
        row.findViewById(R.id.edit_button).performClick();
        assertTrue(await(() -> shadowOf(dashboard).peekNextStartedActivity() != null));
        AddEditScheduleActivity editor = Robolectric.buildActivity(AddEditScheduleActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // blockingLast waits for the repository's final emission, and the deadline is matched by
        // comparing its id as a string with the row text.
        String title = TicklerRepository.getInstance().getTicklerList().blockingLast().data.getTicklers().stream()
                .filter(t -> id.equals(String.valueOf(t.getId()))).findFirst().get().getTitle();
        assertTrue(await(() -> findText(editor.getWindow().getDecorView(), title) != null));

        // The count is taken before deleting so the wait can expect exactly one deadline fewer.
        int before = TicklerRepository.getInstance().getTicklerList().blockingLast().data.getTicklers().size();
        root.findViewById(R.id.delete_button).performClick();
        Intent confirm = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(BaseCraDialogActivity.class.getName(), confirm.getComponent().getClassName());
        // Returning RESULT_OK to the confirmation dialog's request simulates the user confirming;
        // only then may the deletion reach the repository.
        shadowOf(dashboard).receiveResult(confirm, android.app.Activity.RESULT_OK, null);
        assertTrue(await(() -> TicklerRepository.getInstance().getTicklerList().blockingLast().data.getTicklers().size() == before - 1));

        // The claims card link must lead to the tracking screen, checked through the same
        // started() helper.
        root.findViewById(R.id.detailLink).performClick();
        assertEquals(TrackingSinistriActivity.class.getName(), started());
    }
}
