/*
 * Every test starts from a real half-finished draft. The setup opens the workflow from the chat,
 * answers the first question, waits for the geolocation step, closes the screens and opens the
 * tracking screen on its drafts tab. One test resumes the draft through its edit button and the
 * continue dialog; the other deletes it and checks both the list and the database.
 */
package cra.sysdata.com.craapp.ui.activity;

import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.settle;
import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.shown;
import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.fnol.LoadDraftsUseCase;
import cra.sysdata.com.craapp.ui.flow.view.act.GeolocalizationView;
import io.reactivex.schedulers.Schedulers;
import it.allianz.mycare.R;

/** The claim drafts saved on the way through a workflow, listed from the database, resumed or deleted. */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1200dp") // room for the whole list
public class ClaimDraftsTest extends AppTest {

    private TrackingSinistriActivity tracking;

    @Before
    public void saveDraftThenOpenDrafts() {
        logInWithContract();
        FlowActivity flow = FnolTest.openWorkflowFromChat();
        assertTrue(texts(flow), settle(() -> shown(flow, "Ci sono persone ferite?") != null));
        tapText(flow, "No");
        // Reaching the geolocation view shows the answer was taken, so there is progress to keep
        // before the screens close.
        assertTrue(texts(flow), settle(() -> flow.findViewById(R.id.workflow_node_viewgroup) instanceof GeolocalizationView));
        new FnolTest().closeScreens(); // the user leaves the workflow half done
        tracking = Robolectric.buildActivity(TrackingSinistriActivity.class).setup().get();
        tapText(tracking, tracking.getString(R.string.stato_sinistri_tab_bozze));
        assertTrue(texts(tracking), settle(() -> shown(tracking, "Danni da acqua") != null));
    }

    /**
     * Climbs from the text showing the draft title through its parents until one holds the button,
     * so the click hits that row's button and not another row's. The loop assumes such an ancestor
     * exists.
     */
    private void tapInDraftRow(int buttonId) {
        View row = shown(tracking, "Danni da acqua");
        while (row.findViewById(buttonId) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(buttonId).performClick();
    }

    /**
     * Counts the drafts the use case reads back on the calling thread, independent of what the
     * list shows.
     */
    private static int draftsInDatabase() {
        return new LoadDraftsUseCase(Schedulers.trampoline(), Schedulers.trampoline()).observe(null).blockingLast().data.getDrafts().size();
    }

    @Test
    public void claimDraftResumesIntoItsWorkflowWhereItWasLeft() {
        tapInDraftRow(R.id.editButton);
        Intent next = nextStarted(tracking);
        assertNotNull(next);
        ActivityController<FlowActivity> screen = Robolectric.buildActivity(FlowActivity.class, next).setup();
        FlowActivity flow = screen.get();
        // the app asks whether to go on with the saved draft
        Intent ask = nextStarted(flow);
        assertNotNull(ask);
        ActivityController<SDDialogActivity> dialog = Robolectric.buildActivity(SDDialogActivity.class, ask).setup();
        tapText(dialog.get(), flow.getString(R.string.usecase_existing_draft_continue));
        dialog.pause().stop().destroy();
        // Pausing and then resuming drives the screen's return to the front after the dialog,
        // which the wait below depends on.
        screen.pause().resume(); // back from under the dialog
        assertTrue(texts(flow), settle(() -> flow.findViewById(R.id.workflow_node_viewgroup) instanceof GeolocalizationView));
        screen.pause().stop().destroy();
    }

    @Test
    public void claimDraftIsDeletedFromListAndDatabase() {
        // The setup saved exactly one draft, so the count must go from 1 to 0.
        assertEquals(1, draftsInDatabase());
        tapInDraftRow(R.id.deleteButton);
        assertTrue(texts(tracking), settle(() -> shown(tracking, tracking.getString(R.string.stato_sinistri_nessuna_bozza)) != null));
        assertEquals(0, draftsInDatabase());
    }
}
