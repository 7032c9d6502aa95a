package cra.sysdata.com.craapp.ui.activity;

import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.settle;
import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.shown;
import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.ui.flow.view.act.GeolocalizationView;
import it.allianz.mycare.R;

/** Jobs 47-49: the workflows the chatbot opens from the server (claim report, assistance, documents), step by step. */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1200dp") // room for the chat's whole list
public class FnolTest extends AppTest {

    /** The screens a test opened: closed after it, so that none of them answers the next test's workflow events. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    @Before
    public void logIn() {
        logInWithContract();
    }

    @org.junit.After
    public void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<?> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Chooses a use case in the chatbot as the user does, then opens the workflow it leads to (which saves its draft). */
    static FlowActivity openWorkflowFromChat() {
        return openWorkflowFromChat("Danni da acqua");
    }

    static FlowActivity openWorkflowFromChat(String useCase) {
        ChatActivity chat = opened(Robolectric.buildActivity(ChatActivity.class).setup()).get();
        String support = chat.getString(R.string.chat_support_or_device_support_option_title);
        assertTrue(texts(chat), settle(() -> shown(chat, support) != null));
        tapText(chat, support);
        String home = chat.getString(R.string.chat_module_option_title_home);
        assertTrue(texts(chat), settle(() -> shown(chat, home) != null));
        tapText(chat, home);
        // the use cases are a list: the user scrolls it down to the one sought
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(chat.findViewById(R.id.uc_layout));
        while (!(views.peek() instanceof androidx.recyclerview.widget.RecyclerView)) {
            android.view.View v = views.poll();
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        android.view.View useCases = views.peek();
        assertTrue(texts(chat), settle(() -> shown(chat, useCase) != null || useCases.canScrollVertically(1) && scrolled(useCases)));
        tapText(chat, useCase);
        Intent next = nextStarted(chat);
        assertNotNull(next);
        return opened(Robolectric.buildActivity(FlowActivity.class, next).setup()).get();
    }

    private static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> opened(
            org.robolectric.android.controller.ActivityController<T> screen) {
        OPENED.add(screen);
        return screen;
    }

    private static boolean scrolled(android.view.View list) {
        list.scrollBy(0, 100);
        return false;
    }

    @Test
    public void fnolWorkflowFromTheServerAsksItsFirstQuestion() {
        FlowActivity flow = openWorkflowFromChat();
        assertTrue(texts(flow), settle(() -> shown(flow, "Ci sono persone ferite?") != null));
        tapText(flow, "No");
        // the answer leads to the step the server links it to: where it happened
        assertTrue(texts(flow), settle(() -> flow.findViewById(R.id.workflow_node_viewgroup) instanceof GeolocalizationView));
    }

    @Test
    public void assistanceRequestFromTheWorkflowIsStoredOnTheServer() {
        FlowActivity flow = openWorkflowFromChat("Furto in casa");
        assertTrue(texts(flow), settle(() -> flow.findViewById(R.id.workflow_node_viewgroup) instanceof GeolocalizationView));
        type(flow.findViewById(R.id.act_geolocalization_telephone), "3331234567");
        tapText(flow, "Avanti");
        // the assistance step asks for confirmation before calling for help
        Intent confirm = nextStarted(flow);
        assertNotNull(confirm);
        SDDialogActivity dialog = Robolectric.buildActivity(SDDialogActivity.class, confirm).setup().get();
        tapText(dialog, flow.getString(R.string.common_proceed));
        assertTrue(texts(flow), settle(() -> shown(flow, "Richiesta di assistenza inviata: ti chiameremo al numero 3331234567.") != null));
    }

    /** Error path: a document the server no longer has is reported, and no app is opened. */
    @Test
    public void workflowDocumentMissingOnTheServerIsReported() {
        resetServer(data -> data.getAsJsonObject("documents").remove("CGA-2020000101"));
        try {
            logInWithContract();
            FlowActivity flow = openWorkflowFromChat("Altro");
            assertTrue(texts(flow), settle(() -> shown(flow, "Leggi le condizioni di assicurazione del tuo contratto.") != null));
            ((cra.sysdata.com.craapp.ui.flow.view.AnimateButton) flow.findViewById(R.id.act_visualizza_documento_button)).getButton().performClick();
            Intent next = nextStarted(flow);
            assertNotNull(next);
            assertEquals(SDDialogActivity.class.getName(), next.getComponent().getClassName());
            SDDialogActivity dialog = opened(Robolectric.buildActivity(SDDialogActivity.class, next).setup()).get();
            assertTrue(texts(dialog), settle(() -> shown(dialog, flow.getString(R.string.alert_document_not_available_for_download)) != null));
        } finally {
            resetServer();
        }
    }

    @Test
    public void workflowDocumentIsDownloadedAndHandedToAPdfApp() throws Exception {
        FlowActivity flow = openWorkflowFromChat("Altro");
        assertTrue(texts(flow), settle(() -> shown(flow, "Leggi le condizioni di assicurazione del tuo contratto.") != null));
        // the host's part: a PDF reader is installed
        PackageInfo reader = new PackageInfo();
        reader.packageName = "com.adobe.reader";
        reader.applicationInfo = new android.content.pm.ApplicationInfo();
        reader.applicationInfo.packageName = reader.packageName;
        shadowOf(flow.getPackageManager()).installPackage(reader);
        android.content.ComponentName viewer = new android.content.ComponentName(reader.packageName, "com.adobe.reader.AdobeReader");
        shadowOf(flow.getPackageManager()).addActivityIfNotPresent(viewer);
        android.content.IntentFilter pdfs = new android.content.IntentFilter(Intent.ACTION_VIEW);
        pdfs.addCategory(Intent.CATEGORY_DEFAULT);
        pdfs.addDataType("application/pdf");
        shadowOf(flow.getPackageManager()).addIntentFilterForActivity(viewer, pdfs);
        ((cra.sysdata.com.craapp.ui.flow.view.AnimateButton) flow.findViewById(R.id.act_visualizza_documento_button)).getButton().performClick();
        Intent opened = nextStarted(flow);
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("com.adobe.reader", opened.getPackage());
        byte[] pdf = java.nio.file.Files.readAllBytes(new java.io.File(flow.getFilesDir(), opened.getData().getLastPathSegment()).toPath());
        assertTrue(new String(pdf, 0, 5, java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }
}
