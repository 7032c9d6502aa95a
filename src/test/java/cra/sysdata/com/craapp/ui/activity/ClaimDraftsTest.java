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

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.fnol.LoadDraftsUseCase;
import io.reactivex.schedulers.Schedulers;
import it.allianz.mycare.R;

/** Job 50: the claim drafts saved on the way through a workflow, listed from the database, resumed or deleted. */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1200dp") // room for the whole list
public class ClaimDraftsTest extends AppTest {

    private TrackingSinistriActivity tracking;

    @Before
    public void saveDraftThenOpenDrafts() {
        logInWithContract();
        FnolTest.openWorkflowFromChat();
        tracking = Robolectric.buildActivity(TrackingSinistriActivity.class).setup().get();
        tapText(tracking, tracking.getString(R.string.stato_sinistri_tab_bozze));
        assertTrue(texts(tracking), settle(() -> shown(tracking, "Danni da acqua") != null));
    }

    private void tapInDraftRow(int buttonId) {
        View row = shown(tracking, "Danni da acqua");
        while (row.findViewById(buttonId) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(buttonId).performClick();
    }

    private static int draftsInDatabase() {
        return new LoadDraftsUseCase(Schedulers.trampoline(), Schedulers.trampoline()).observe(null).blockingLast().data.getDrafts().size();
    }

    @Test
    public void claimDraftResumesIntoItsWorkflow() {
        tapInDraftRow(R.id.editButton);
        Intent next = nextStarted(tracking);
        assertNotNull(next);
        assertEquals(FlowActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void claimDraftIsDeletedFromListAndDatabase() {
        assertEquals(1, draftsInDatabase());
        tapInDraftRow(R.id.deleteButton);
        assertTrue(texts(tracking), settle(() -> shown(tracking, tracking.getString(R.string.stato_sinistri_nessuna_bozza)) != null));
        assertEquals(0, draftsInDatabase());
    }
}
