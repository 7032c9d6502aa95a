package cra.sysdata.com.craapp.ui.activity;

import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.settle;
import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.models.UseCaseDraftEntry;
import cra.sysdata.com.craapp.repository.SessionHolder;
import it.allianz.mycare.R;

/** Job 46: the chatbot leads from the insurance branch to a module's use case from the server, which opens its workflow. */
public class ChatTest extends AppTest {

    private ChatActivity activity;

    @Before
    public void openChat() {
        logInWithContract();
        activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
    }

    @Test
    public void chatInsuranceBranchOpensTheChosenUseCaseWorkflow() {
        String home = activity.getString(R.string.chat_module_option_title_home);
        assertTrue("categories offered", settle(() -> shown(activity, home) != null));
        tapText(activity, home);
        // one house only: its part is chosen for the user and the server's use cases follow
        assertTrue("use cases offered", settle(() -> shown(activity, "Danni da acqua") != null));
        tapText(activity, "Danni da acqua");
        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals(FlowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("UC_DANNI_ACQUA", ((UseCaseDraftEntry) SessionHolder.getInstance().getSession().getAuthInfo()).getUsecaseId());
    }
}
