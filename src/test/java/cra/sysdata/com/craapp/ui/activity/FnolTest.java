package cra.sysdata.com.craapp.ui.activity;

import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.settle;
import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.shown;
import static cra.sysdata.com.craapp.ui.activity.ClaimsTrackingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.ui.flow.view.act.GeolocalizationView;
import cra.sysdata.com.craapp.ui.fragment.PetJobsTest.HostGeocoder;
import it.allianz.mycare.R;

/** The workflows the chatbot opens from the server (claim report, assistance, documents), step by step. */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1200dp") // room for the chat's whole list
public class FnolTest extends AppTest {

    /** The screens a test opened: closed after it, so that none of them answers the next test's workflow events. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    @Before
    public void logIn() {
        closeScreens(); // those another test class opened through openWorkflowFromChat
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

    /** A vehicle-count question shows its question and answers once. */
    @Test
    public void vehicleCountQuestionIsShownOnce() {
        resetServer(data -> data.getAsJsonObject("workflows").getAsJsonObject("default").getAsJsonArray("questions").get(0).getAsJsonObject()
                .addProperty("type", "QUE_DOMANDA_NUMERO_VEICOLI"));
        try {
            logInWithContract();
            FlowActivity flow = openWorkflowFromChat();
            assertTrue(texts(flow), settle(() -> flow.findViewById(R.id.workflow_node_viewgroup)
                    instanceof cra.sysdata.com.craapp.ui.flow.view.question.VehicleCountQuestionView));
            android.view.ViewGroup question = flow.findViewById(R.id.workflow_node_viewgroup);
            assertEquals(1, question.getChildCount()); // one copy of the question's layout
            assertNotNull(texts(flow), shown(flow, "Ci sono persone ferite?"));
        } finally {
            resetServer();
        }
    }

    /** Google Play services' part (the host's fused location): its last position is the one the device's GPS last gave. */
    @org.robolectric.annotation.Implements(com.google.android.gms.location.FusedLocationProviderClient.class)
    public static class HostFusedLocation {
        @org.robolectric.annotation.Implementation
        protected com.google.android.gms.tasks.Task<android.location.Location> getLastLocation() {
            android.location.LocationManager gps = (android.location.LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                    .getSystemService(android.content.Context.LOCATION_SERVICE);
            return com.google.android.gms.tasks.Tasks.forResult(gps.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER));
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = {HostFusedLocation.class, HostGeocoder.class}, instrumentedPackages = "com.google.android.gms.location")
    public void claimFiledWithPositionAndPhotoIsUploadedToTheServer() throws Exception {
        int before = serverData().getAsJsonArray("fnols").size();
        FlowActivity flow = sendClaimWithPositionAndPhoto(() -> { });
        // the summary says it is sent: opened on the server, then its photo uploaded
        assertTrue(texts(flow), settle(() -> shown(flow, "Segnalazione inviata.") != null));
        assertNotNull(texts(flow), shown(flow, "Torna alla home")); // the result step's button
        com.google.gson.JsonObject claim = serverData().getAsJsonArray("fnols").get(before).getAsJsonObject();
        assertEquals(claim.toString(), 1, claim.get("AttachmentNumber").getAsInt());
        assertTrue(claim.toString(), claim.get("workflow").toString().contains("Piazza del Colosseo 1, Roma"));
        com.google.gson.JsonObject person = claim.getAsJsonObject("workflow");
        assertEquals(person.toString(), "\"Mario\" \"Rossi\" \"RSSMRA80A01H501U\"", person.get("name") + " " + person.get("surname") + " " + person.get("fiscalCode"));
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(new java.io.File(flow.getCacheDir(), "images.zip"))) {
            assertTrue("the camera's photo is in the uploaded zip", zip.entries().nextElement().getSize() > 0);
        }
    }

    /** Error path: the server refuses a claim on a contract that is no longer the user's; the summary says so and offers to retry. */
    @Test
    @org.robolectric.annotation.Config(shadows = {HostFusedLocation.class, HostGeocoder.class}, instrumentedPackages = "com.google.android.gms.location")
    public void claimOnAContractNoLongerTheUsersIsRefused() throws Exception {
        int before = serverData().getAsJsonArray("fnols").size();
        com.google.gson.JsonArray contracts = serverData().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("contracts");
        try {
            FlowActivity flow = sendClaimWithPositionAndPhoto(() -> contracts.remove(new com.google.gson.JsonPrimitive("2020000101")));
            assertTrue(texts(flow), settle(() -> shown(flow, "Non è stato possibile inviare la segnalazione.") != null));
            assertEquals(android.view.View.VISIBLE, flow.findViewById(R.id.act_fnol_response_retry_button).getVisibility());
            assertEquals(before, serverData().getAsJsonArray("fnols").size());
        } finally {
            contracts.add("2020000101");
        }
    }

    /** The host's part: the user allows the position, the GPS has a fix, the geocoder knows the place. */
    private static void hostHasPosition() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager gps = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.8902);
        fix.setLongitude(12.4922);
        shadowOf(gps).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(gps).simulateLocation(fix);
        HostGeocoder.knows("Piazza del Colosseo 1, Roma", 41.8902, 12.4922);
    }

    /** Files a claim as the user does: question, position, one photo from the camera, the summary, then send and confirm. */
    private static FlowActivity sendClaimWithPositionAndPhoto(Runnable beforeSending) throws Exception {
        hostHasPosition();
        FlowActivity flow = openWorkflowFromChat();
        org.robolectric.android.controller.ActivityController<?> flowScreen = OPENED.get(OPENED.size() - 1);
        assertTrue(texts(flow), settle(() -> shown(flow, "Ci sono persone ferite?") != null));
        tapText(flow, "No");
        awaitPosition(flow);
        tapText(flow, "Avanti");
        addPhoto(flow, true);
        tapText(flow, "Avanti");
        assertTrue(texts(flow), settle(() -> shown(flow, flow.getString(R.string.usecase_fnol_send_report)) != null));
        assertNull(texts(flow), shown(flow, flow.getString(R.string.usecase_geolocalization_address_title))); // no address row without its text
        assertNotNull(texts(flow), shown(flow, "Foto del danno")); // the photo section's title, as the workflow gives it
        android.view.View place = ((android.view.ViewGroup) flow.findViewById(R.id.act_fnol_resume_views_container)).getChildAt(0);
        assertEquals(android.view.View.GONE, place.findViewById(R.id.act_title_view).getVisibility()); // the place's step has no summary title: no title row
        beforeSending.run();
        tapText(flow, flow.getString(R.string.usecase_fnol_send_report));
        // the app asks for confirmation before sending
        Intent confirm = nextStarted(flow);
        assertNotNull(confirm);
        tapText(opened(Robolectric.buildActivity(SDDialogActivity.class, confirm).setup()).get(), flow.getString(R.string.common_send));
        flowScreen.pause().resume(); // back from under the dialog
        return flow;
    }

    /** The position step finds the place where the device is. */
    private static void awaitPosition(FlowActivity flow) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        assertTrue(texts(flow), settle(() -> flow.findViewById(R.id.workflow_node_viewgroup) instanceof GeolocalizationView));
        GeolocalizationView where = flow.findViewById(R.id.workflow_node_viewgroup);
        // the map asks for the storage as the app first opens it: the user allows it
        assertTrue(texts(flow), settle(() -> shadowOf(flow).getLastRequestedPermission() != null));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(flow).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        flow.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(texts(flow), settle(() -> "Piazza del Colosseo 1, Roma".equals(where.getAddressValue())));
    }

    /** The photo step: the user adds one photo from the gallery or the camera, as the host's picker or camera hands it back. */
    private static void addPhoto(FlowActivity flow, boolean camera) throws java.io.IOException {
        assertTrue(texts(flow), settle(() -> flow.findViewById(R.id.left_answer_button) != null));
        flow.findViewById(R.id.left_answer_button).performClick();
        Intent picker = nextStarted(flow);
        assertNotNull(picker);
        org.robolectric.android.controller.ActivityController<SDDialogActivity> dialog = Robolectric.buildActivity(SDDialogActivity.class, picker).setup();
        shadowOf(flow.getApplication()).grantPermissions(android.Manifest.permission.CAMERA); // the user allows the camera
        tapText(dialog.get(), flow.getString(camera ? R.string.image_picker_take_picture : R.string.image_picker_from_gallery));
        dialog.pause().stop().destroy(); // the host's picker takes the dialog's place
        Intent source = nextStarted(flow);
        assertNotNull(source);
        if (camera) {
            // the host's camera writes its picture where the app asks (if that place takes it), and hands back no data
            try (java.io.OutputStream out = flow.getContentResolver().openOutputStream(source.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
                if (out != null) {
                    out.write(jpeg());
                }
            }
            shadowOf(flow).receiveResult(source, android.app.Activity.RESULT_OK, null);
        } else {
            android.net.Uri photo = android.net.Uri.parse("content://media/external/images/media/7");
            shadowOf(flow.getContentResolver()).registerInputStream(photo, new java.io.ByteArrayInputStream(jpeg()));
            shadowOf(flow).receiveResult(source, android.app.Activity.RESULT_OK, new Intent().setData(photo));
        }
        cra.sysdata.com.craapp.ui.flow.view.PhotoGridRecyclerView photos = flow.findViewById(R.id.act_photo_gallery_recycler_view);
        assertTrue(texts(flow), settle(() -> photos.getData().size() == 2)); // the photo after the slot for adding one
    }

    private static byte[] jpeg() throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Goes through the assistance workflow's position step with the phone given (once the place is found, if located), and confirms the request for help. */
    private static FlowActivity requestAssistance(String phone, boolean located) {
        FlowActivity flow = openWorkflowFromChat("Furto in casa");
        assertTrue(texts(flow), settle(() -> flow.findViewById(R.id.workflow_node_viewgroup) instanceof GeolocalizationView));
        if (located) {
            awaitPosition(flow);
        }
        type(flow.findViewById(R.id.act_geolocalization_telephone), phone);
        while (shadowOf(flow).getNextStartedActivity() != null) {
            // screens an earlier step or test started are not this step's
        }
        tapText(flow, "Avanti");
        // the assistance step asks for confirmation before calling for help
        Intent confirm = nextStarted(flow);
        assertNotNull(confirm);
        SDDialogActivity dialog = opened(Robolectric.buildActivity(SDDialogActivity.class, confirm).setup()).get();
        tapText(dialog, flow.getString(R.string.common_proceed));
        return flow;
    }

    @Test
    @org.robolectric.annotation.Config(shadows = {HostFusedLocation.class, HostGeocoder.class}, instrumentedPackages = "com.google.android.gms.location")
    public void assistanceRequestFromTheWorkflowIsStoredOnTheServer() {
        hostHasPosition();
        FlowActivity flow = requestAssistance("3331234567", true);
        assertTrue(texts(flow), settle(() -> shown(flow, "Richiesta di assistenza inviata: ti chiameremo al numero 3331234567.") != null));
        com.google.gson.JsonArray requests = serverData().getAsJsonArray("assistance");
        com.google.gson.JsonObject request = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals(request.toString(), "41.8902 12.4922 \"Mario\" \"Rossi\"",
                request.get("latitude") + " " + request.get("longitude") + " " + request.get("customerFirstName") + " " + request.get("customerLastName"));
    }

    /** Error path: without a phone number to call back the server refuses the request, and the step says so. */
    @Test
    public void assistanceRequestWithoutAPhoneIsRefused() {
        FlowActivity flow = requestAssistance("", false);
        assertTrue(texts(flow), settle(() -> shown(flow, "Non è stato possibile inviare la richiesta di assistenza.") != null));
    }

    /** The phone to call back is asked in a dialog that confirms only a number: opened empty, it can't be confirmed yet. */
    @Test
    public void assistancePhoneDialogConfirmsOnlyANumber() {
        FlowActivity flow = openWorkflowFromChat("Furto in casa");
        assertTrue(texts(flow), settle(() -> flow.findViewById(R.id.workflow_node_viewgroup) instanceof GeolocalizationView));
        flow.findViewById(R.id.act_geolocalization_telephone).getTouchables().stream()
                .filter(v -> v instanceof android.widget.EditText).findFirst().get().performClick();
        java.util.function.Supplier<android.app.Dialog> dialog = () -> ((androidx.fragment.app.DialogFragment) flow.getSupportFragmentManager()
                .findFragmentByTag("InputDialogFragment")).getDialog();
        assertTrue(texts(flow), settle(() -> flow.getSupportFragmentManager().findFragmentByTag("InputDialogFragment") != null
                && dialog.get() != null && dialog.get().isShowing()));
        android.widget.Button ok = ((androidx.appcompat.app.AlertDialog) dialog.get()).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        org.junit.Assert.assertFalse(ok.isEnabled());
        ((android.widget.EditText) dialog.get().findViewById(R.id.pdflib_dialog_input_edittext)).setText("3331234567");
        assertTrue(ok.isEnabled());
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

    /**
     * The app's own viewer. No caller of the app opens it (FlowFragment hands every document to another app), so the
     * test opens the workflow's downloaded document in it through PDFViewerActivity.open, as an in-app caller would.
     */
    @Test
    public void workflowDocumentOpensInTheAppsViewerWithItsPagesCounted() {
        FlowActivity flow = openWorkflowFromChat("Altro");
        assertTrue(texts(flow), settle(() -> shown(flow, "Leggi le condizioni di assicurazione del tuo contratto.") != null));
        ((cra.sysdata.com.craapp.ui.flow.view.AnimateButton) flow.findViewById(R.id.act_visualizza_documento_button)).getButton().performClick();
        // no PDF app on the device: the app warns
        SDDialogActivity warning = opened(Robolectric.buildActivity(SDDialogActivity.class, nextStarted(flow)).setup()).get();
        assertNotNull(texts(warning), shown(warning, flow.getString(R.string.pdf_viewer_activity_no_pdf_application_found_android)));
        java.io.File[] pdfs = flow.getFilesDir().listFiles((dir, name) -> name.endsWith(".pdf"));
        assertEquals(1, pdfs.length);
        shadowOf(flow.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PDFViewerActivity.open(flow, pdfs[0].getPath(), "Condizioni di assicurazione", false);
        PDFViewerActivity viewer = opened(Robolectric.buildActivity(PDFViewerActivity.class, nextStarted(flow)).setup()).get();
        assertTrue(texts(viewer), settle(() -> viewer.findViewById(R.id.pdfviewer_fragment_viewer_source) != null
                && ((android.view.ViewGroup) viewer.findViewById(R.id.pdfviewer_fragment_viewer_source)).getChildCount() == 1));
        android.widget.AdapterView<?> pages = (android.widget.AdapterView<?>) ((android.view.ViewGroup) viewer.findViewById(R.id.pdfviewer_fragment_viewer_source)).getChildAt(0);
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals("Page 1", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNotNull(texts(viewer), shown(viewer, "Condizioni di assicurazione"));
    }

    @Test
    public void backClosesTheAppsViewer() throws Exception {
        java.io.File pdf = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "condizioni.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PDFViewerActivity.class)
                .putExtra("PDFViewerActivity.Extra.FilePath", pdf.getPath()).putExtra("extra.file.title", "Condizioni di assicurazione");
        PDFViewerActivity viewer = opened(Robolectric.buildActivity(PDFViewerActivity.class, open).setup()).get();
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    /** The e-mail step after the assistance request: the photo the user adds goes to the server as the mail's zip. */
    @Test
    public void assistanceMailWithThePhotoIsSentByTheServer() throws Exception {
        FlowActivity flow = requestAssistance("3331234567", false);
        assertTrue(texts(flow), settle(() -> shown(flow, "Richiesta di assistenza inviata: ti chiameremo al numero 3331234567.") != null));
        tapText(flow, "Avanti");
        shadowOf(flow.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE); // the user allows the photos
        addPhoto(flow, false);
        int mails = server.MockServer.mailbox().size();
        tapText(flow, "Avanti");
        // the e-mail step asks for confirmation too
        tapText(opened(Robolectric.buildActivity(SDDialogActivity.class, nextStarted(flow)).setup()).get(), flow.getString(R.string.common_proceed));
        assertTrue(texts(flow), settle(() -> shown(flow, "Riepilogo inviato per e-mail.") != null));
        String mail = server.MockServer.mailbox().get(mails);
        assertTrue(mail, mail.contains("Subject: Richiesta di assistenza FURTO") && mail.contains("Telefono: 3331234567") && mail.contains("images.zip"));
    }

    /** The e-mail step with no photo taken: the mail goes without an attachment. */
    @Test
    public void assistanceMailWithoutPhotosIsSentByTheServer() {
        FlowActivity flow = requestAssistance("3331234567", false);
        assertTrue(texts(flow), settle(() -> shown(flow, "Richiesta di assistenza inviata: ti chiameremo al numero 3331234567.") != null));
        tapText(flow, "Avanti");
        int mails = server.MockServer.mailbox().size();
        tapText(flow, "Avanti");
        tapText(opened(Robolectric.buildActivity(SDDialogActivity.class, nextStarted(flow)).setup()).get(), flow.getString(R.string.common_proceed));
        assertTrue(texts(flow), settle(() -> shown(flow, "Riepilogo inviato per e-mail.") != null));
        assertTrue(server.MockServer.mailbox().get(mails), server.MockServer.mailbox().get(mails).contains("Nessun allegato"));
    }

    /** A damage report step's input with both a country and a zone keeps both in the claim that is sent. */
    @Test
    public void damageReportKeepsBothTheCountryAndTheZone() throws Exception {
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.add("Data", serverData().getAsJsonObject("workflows").get("default"));
        app.session.store.FormContext context = app.session.SessionManager.initContext(data.toString(), "fnol-damage-report-test");
        context.setInput(2, app.incident.model.AnswerItem.createOther(new com.google.gson.Gson().fromJson(
                "{\"kind\":6,\"country\":\"Italia\",\"zone\":\"Nord\"}", app.incident.model.Incident.class)));
        com.zennevia.extmodule_network_aznow.model.DamageReport report = cra.sysdata.com.craapp.assistance.request.ProcedureEntryBuilder
                .buildProcedureEntry(context).getNodes().get(0).getUserInputs().getNoModuloCai();
        assertEquals("Italia", report.getInjuries());
        assertEquals("Nord", report.getMaterialDamages());
    }
}
