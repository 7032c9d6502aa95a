package cra.sysdata.com.craapp.ui.activity;

import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.settle;
import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.shown;
import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cra.sysdata.com.craapp.AppTest;
import it.allianz.mycare.R;

/** Job 47: the claim workflow the chatbot opens, from the server, step by step. */
public class FnolTest extends AppTest {

    private FlowActivity flow;

    @Before
    public void openWorkflow() {
        logInWithContract();
        flow = openWorkflowFromChat();
    }

    /** Chooses a use case in the chatbot as the user does, then opens the workflow it leads to (which saves its draft). */
    static FlowActivity openWorkflowFromChat() {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        String support = chat.getString(R.string.chat_support_or_device_support_option_title);
        assertTrue(texts(chat), settle(() -> shown(chat, support) != null));
        tapText(chat, support);
        String home = chat.getString(R.string.chat_module_option_title_home);
        assertTrue(texts(chat), settle(() -> shown(chat, home) != null));
        tapText(chat, home);
        assertTrue(texts(chat), settle(() -> shown(chat, "Danni da acqua") != null));
        tapText(chat, "Danni da acqua");
        Intent next = nextStarted(chat);
        assertNotNull(next);
        return Robolectric.buildActivity(FlowActivity.class, next).setup().get();
    }

    @Test
    public void fnolWorkflowFromTheServerAsksItsFirstQuestion() {
        assertTrue(texts(flow), settle(() -> shown(flow, "Ci sono persone ferite?") != null));
    }
}
