/*
 * Exercises the home-related screens against the test server: the home module and its sensor tab,
 * the dashboard's home card with its sensor and camera rows, the camera's Wi-Fi set-up and live
 * view, the consumption threshold, the custom home name and photo, a second home module and the
 * information-only person module. Server state is read back as JSON through Screens.server and
 * serverSensor, so most tests assert on what the server holds after a tap rather than only on the
 * screen. Tests that need other seed data call resetServer with a mutator and log in again, and
 * the @After hook reseeds so those edits do not reach the next test. homeCard, opened, powerSensor
 * and openWifiSetUp chain into the usual path from the dashboard to a sub-screen.
 */
package cra.sysdata.com.craapp.ui.fragment;

import static cra.sysdata.com.craapp.ui.fragment.Screens.first;
import static cra.sysdata.com.craapp.ui.fragment.Screens.fragment;
import static cra.sysdata.com.craapp.ui.fragment.Screens.idleUntil;
import static cra.sysdata.com.craapp.ui.fragment.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennevia.cra.widget.view.CameraItemView;
import com.zennevia.cra.widget.view.SensorItemView;
import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDSolutionScrollWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.ui.activity.CameraLiveViewActivity;
import cra.sysdata.com.craapp.ui.activity.CameraWifiConfigActivity;
import cra.sysdata.com.craapp.ui.activity.ChatActivity;
import cra.sysdata.com.craapp.ui.activity.DashboardActivity;
import cra.sysdata.com.craapp.ui.activity.ConsumptionThresholdActivity;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.zennevia.cra.widget.view.SDButtonWidget;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.activity.SDModalActivity;
import cra.sysdata.com.craapp.ui.activity.moduleedit.HomeModuleEditActivity;
import cra.sysdata.com.craapp.ui.activity.module.HomeModuleActivity;
import cra.sysdata.com.craapp.ui.activity.module.PersonModuleActivity;
import cra.sysdata.com.craapp.ui.fragment.solutions.PersonSolutionsFragment;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import it.allianz.mycare.R;

/** The dashboard's home card; home and IoT module, sensors, camera and thresholds; the information-only modules. */
public class HomeJobsTest extends AppTest {

    @Before
    public void logIn() {
        logInWithContract();
    }

    @Test
    public void homeModuleSyncsTheHomeBoxFromTheServerAndShowsItsBundledSolutions() {
        HomeModuleActivity home = Robolectric.buildActivity(HomeModuleActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabbed_module_template_tabs);
        // Tabs appear only once the module has loaded, so their count is waited on before anything
        // else.
        assertTrue(idleUntil(() -> tabs.getTabCount() > 0));
        // the home box synced from the server: its sensors are in the session, the module's header on the screen
        assertTrue(idleUntil(() -> SessionHolder.getInstance().getSession().getSensors() != null
                && !SessionHolder.getInstance().getSession().getSensors().isEmpty()));
        assertTrue(shows(home.getWindow().getDecorView(), "Casa"));
        // its solutions, from the bundled files
        assertTrue(idleUntil(() -> shows(home.getWindow().getDecorView(), "Assistenza casa")));
        // a premium contract's home shows no sensor tab (the module hides it for premium contracts)
        assertEquals(1, tabs.getTabCount());
    }

    @Test
    public void informationModuleShowsItsBundledSolutionsOpensAProductAndAsksMore() {
        PersonModuleActivity person = Robolectric.buildActivity(PersonModuleActivity.class).setup().get();
        fragment(person, PersonSolutionsFragment.class);
        SDSolutionScrollWidget owned = person.findViewById(R.id.solution_scroll);
        // The cards are the RecyclerView inside the solution scroll widget, and the test waits
        // until the first one is bound.
        RecyclerView cards = first(owned, RecyclerView.class);
        assertTrue(idleUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0
                && cards.findViewHolderForAdapterPosition(0) != null));
        // The result is dropped: the call consumes an intent started during loading, so the checks
        // below see only the intents the taps start.
        nextStarted(person);
        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        card.findViewById(R.id.solution_card_info).performClick();
        // The card's info button opens the modal sheet and its borderless button opens the chat.
        assertEquals(SDModalActivity.class.getName(), nextStarted(person).getComponent().getClassName());
        first(card, SDButtonBorderlessWidget.class).getButton().performClick();
        assertEquals(ChatActivity.class.getName(), nextStarted(person).getComponent().getClassName());
        // a card under "Altre soluzioni" opens the sheet of its own product
        View other = first(person.findViewById(R.id.other_solution_scroll), RecyclerView.class).getChildAt(0);
        other.findViewById(R.id.other_solution_card_info).performClick();
        // The sheet is built from the started intent so its own content can be compared with the
        // card's title.
        View sheet = Robolectric.buildActivity(SDModalActivity.class, nextStarted(person)).setup().get().getWindow().getDecorView();
        // The first TextView found in the other card is taken as its title.
        String title = first(other, android.widget.TextView.class).getText().toString();
        assertTrue(idleUntil(() -> shows(sheet, title) && shows(sheet, "Chiedi informazioni")));
    }

    @After
    public void startEachTestFromTheSeedData() {
        resetServer();
    }

    /** A sensor of the home box as the server holds it. */
    private static JsonObject serverSensor(String id) {
        // Reads the module's home-box document fresh from the server on each call and returns the
        // sensor whose sensorId matches, or null.
        for (JsonElement s : Screens.server("home/voucher/VH0060A/module/M0060A")
                .getAsJsonObject("data").getAsJsonObject("home").getAsJsonArray("sensor")) {
            if (id.equals(s.getAsJsonObject().get("sensorId").getAsString())) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    /** The dashboard with its home card open, as the user opens it: the home tab of the sensor panel. */
    private static DashboardActivity homeCard() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        View root = dashboard.getWindow().getDecorView();
        String homeTab = dashboard.getString(R.string.sensor_management_start_box);
        View panel = dashboard.findViewById(R.id.sensor_management);
        assertTrue(idleUntil(() -> findText(panel, homeTab) != null));
        View tab = findText(panel, homeTab);
        // Walks up from the tab's label to its first clickable ancestor, which is the view that
        // takes the tap.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // A sensor name and a camera row on screen are the signs that the home tab's content has
        // loaded.
        assertTrue(idleUntil(() -> shows(root, "Allagamento bagno") && first(root, CameraItemView.class) != null));
        // Intents started while loading are cleared, so callers' nextStarted sees only what their
        // own taps start.
        shadowOf(dashboard).clearNextStartedActivities();
        return dashboard;
    }

    /** The activity the dashboard started last, built from its intent. */
    private static <T extends Activity> T opened(DashboardActivity dashboard, Class<T> type) {
        Intent next = nextStarted(dashboard);
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built from the very intent the dashboard started, so its extras reach
        // the new screen.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The views of the given class under the root. */
    private static <T extends View> java.util.List<T> all(View root, Class<T> type) {
        // Depth-first collection that includes the root itself; a root that is not a ViewGroup
        // ends the recursion with at most one entry.
        java.util.List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** The home card's row of the power sensor. */
    private static SensorItemView powerSensor(DashboardActivity dashboard) {
        SensorItemView power = null;
        for (SensorItemView row : all(dashboard.getWindow().getDecorView(), SensorItemView.class)) {
            // Keeps the last row named Consumi elettrici, or null when no row has that name.
            power = "Consumi elettrici".equals(row.getSensorName()) ? row : power;
        }
        return power;
    }

    /** Opens the power sensor's settings in the home card, which lead to its threshold. */
    private static void powerSensorSettings(DashboardActivity dashboard) {
        powerSensor(dashboard).findViewById(R.id.home_sensor_settings_icon).performClick();
    }

    @Test
    public void dashboardHomeCardShowsTheSensorsSwitchesTheCameraOnTheServerAndOpensItsShortcuts() {
        // the camera on on the server
        resetServer(data -> data.getAsJsonArray("homeBoxes").get(0).getAsJsonObject().getAsJsonObject("home").getAsJsonArray("sensor")
                .get(3).getAsJsonObject().addProperty("serviceStatus", "ENABLED"));
        logInWithContract();
        DashboardActivity dashboard = homeCard();
        View root = dashboard.getWindow().getDecorView();
        assertTrue(shows(root, "Porta d'ingresso") && shows(root, "Consumi elettrici") && shows(root, "Telecamera soggiorno"));
        // the power sensor has no battery, so no battery alarm
        assertFalse(shows(powerSensor(dashboard), dashboard.getString(R.string.sensor_status_triggered)));
        // the camera, on on the server, switched off from its row
        first(first(root, CameraItemView.class), SwitchCompat.class).performClick();
        // The switch's click must reach the server, where S4's serviceStatus flips to DISABLED.
        assertTrue(idleUntil(() -> "DISABLED".equals(serverSensor("S4").get("serviceStatus").getAsString())));
        // its shortcuts: the camera's Wi-Fi set-up, a sensor's threshold
        tapText(dashboard, dashboard.getString(R.string.home_iot_widget_configure_camera_btn));
        Intent wifi = nextStarted(dashboard);
        assertEquals(CameraWifiConfigActivity.class.getName(), wifi.getComponent().getClassName());
        // The Wi-Fi screen gets the home box's device id and the threshold screen gets the sensor
        // id, both as string extras.
        assertEquals("HB000123", wifi.getStringExtra("BUNDLE_EXTRA_DEVICE_ID"));
        powerSensorSettings(dashboard);
        Intent threshold = nextStarted(dashboard);
        assertEquals(ConsumptionThresholdActivity.class.getName(), threshold.getComponent().getClassName());
        assertEquals("S3", threshold.getStringExtra("BUNDLE_EXTRA_SENSOR_ID"));
    }

    /** Picks the second security option (a protected network) in the security field's picker, as the user does. */
    private static void protectedNetwork(CameraWifiConfigActivity wifi) {
        // Tapping the EditText inside the security field opens the sort-options dialog fragment
        // whose list is used below.
        first(wifi.findViewById(R.id.cameraWifiConfigSecurity), android.widget.EditText.class).performClick();
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) fragment(wifi,
                com.zennevia.cra.widget.view.SortOptionsDialogFragment.class).getDialog();
        // Clicks position 1, the second option; Screens.idle then lets the selection reach the
        // form.
        picker.getListView().performItemClick(null, 1, 1);
        Screens.idle();
    }

    @Test
    public void cameraWifiSetUpIsSavedOnTheServer() {
        // openWifiSetUp returns only after the confirm button has its label, so the form is ready
        // for input.
        CameraWifiConfigActivity wifi = openWifiSetUp();
        SDButtonWidget confirm = wifi.findViewById(R.id.cameraWifiConfigConfirm);
        type(wifi.findViewById(R.id.cameraWifiConfigSSID), "CasaRossi");
        type(wifi.findViewById(R.id.cameraWifiConfigPassword), "wifi-segreta");
        protectedNetwork(wifi);
        confirm.performClick();
        // The server's wifiConfigState for the home box must become CONFIGURED once the SSID,
        // password and a protected network are sent.
        assertTrue(idleUntil(() -> "CONFIGURED".equals(wifiState())));
    }

    @Test
    public void dashboardHomeCardShowsTheSensorsWhoseServiceStatusTheServerLeavesOut() {
        resetServer(data -> {
            com.google.gson.JsonArray sensors = data.getAsJsonArray("homeBoxes").get(0).getAsJsonObject().getAsJsonObject("home").getAsJsonArray("sensor");
            // serviceStatus is removed from the first and fourth sensors of the first home box.
            sensors.get(0).getAsJsonObject().remove("serviceStatus");
            sensors.get(3).getAsJsonObject().remove("serviceStatus");
        });
        logInWithContract();
        // homeCard's own assertions are the test: it must still find a sensor name and the camera
        // row.
        homeCard();
    }

    @Test
    public void consumptionThresholdDraggedAndSavedOnTheServer() {
        DashboardActivity dashboard = homeCard();
        powerSensorSettings(dashboard);
        Activity threshold = opened(dashboard, ConsumptionThresholdActivity.class);
        CrystalRangeSeekbar bar = first(threshold.findViewById(R.id.rangeSeekbar), CrystalRangeSeekbar.class);
        SDButtonWidget save = threshold.findViewById(R.id.save_data_btn);
        // the screen shows the range the server holds for the sensor (1500-3000 W)
        assertTrue(idleUntil(() -> bar.getWidth() > 0 && shows(threshold.findViewById(R.id.rangeSeekbar), "3000")));
        // the user drags the upper thumb from the right end towards the middle
        long t = android.os.SystemClock.uptimeMillis();
        // The down event at the right edge grabs the upper thumb; the move and up events at 60% of
        // the width leave it there, so the saved max drops while the min stays 1500.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.6f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() * 0.6f, 5, 0));
        save.performClick();
        // The screen finishes after saving, and only then is the server read.
        assertTrue(idleUntil(threshold::isFinishing));
        JsonObject saved = serverSensor("S3").getAsJsonObject("threshold");
        assertEquals(1500, saved.get("min").getAsInt());
        assertTrue(saved.get("max").getAsInt() < 3000);
    }

    /** The seed with the home contract as a plain (non-premium) one, whose home module has the sensor tab. */
    private static void plainHomeContract() {
        resetServer(data -> {
            // The first contract becomes NORMAL and its first module gets type and branch 0060,
            // which gives the home module its second tab.
            JsonObject contract = data.getAsJsonArray("contracts").get(0).getAsJsonObject();
            contract.addProperty("type", "NORMAL");
            JsonObject home = contract.getAsJsonArray("modules").get(0).getAsJsonObject();
            home.addProperty("moduleType", "0060");
            home.addProperty("branchId", "0060");
        });
        logInWithContract();
    }

    @Test
    public void homeSensorTabListsTheSensorsByKindSwitchesTheCameraOnOnTheServerAndOpensTheManual() throws Exception {
        plainHomeContract();
        HomeModuleActivity home = Robolectric.buildActivity(HomeModuleActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabbed_module_template_tabs);
        assertTrue(idleUntil(() -> tabs.getTabCount() == 2));
        // Index 1 is the sensor tab; selecting it attaches HomeSensorFragment.
        tabs.getTabAt(1).select();
        HomeSensorFragment sensors = fragment(home, HomeSensorFragment.class);
        View list = sensors.getView();
        // one group a kind of sensor, each opened by a tap on its header
        assertTrue(idleUntil(() -> findText(list, "Telecamera") != null && findText(list, "Sensore allagamento") != null));
        // Each group is found by its tag, the sensor kind, and opened by clicking its header
        // content.
        list.findViewWithTag("WATER SENSOR").findViewById(R.id.home_sensor_group_click_content).performClick();
        list.findViewWithTag("CAMERA").findViewById(R.id.home_sensor_group_click_content).performClick();
        assertTrue(idleUntil(() -> shows(list, "Allagamento bagno") && shows(list, "Telecamera soggiorno")));
        // the camera, off, switched on from its row
        first(first(list, CameraItemView.class), SwitchCompat.class).performClick();
        // The camera switch, off in the seed, must set S4's serviceStatus to ENABLED on the
        // server.
        assertTrue(idleUntil(() -> "ENABLED".equals(serverSensor("S4").get("serviceStatus").getAsString())));
        // the manual, downloaded from the server and handed to a PDF viewer
        android.content.ComponentName viewer = new android.content.ComponentName("org.example.pdf", "org.example.pdf.Viewer");
        android.content.IntentFilter pdf = new android.content.IntentFilter(Intent.ACTION_VIEW);
        pdf.addDataType("application/pdf");
        // Registers a viewer for ACTION_VIEW on application/pdf so the manual's view intent
        // resolves.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        ((SDButtonWidget) list.findViewById(R.id.home_instruction_manual_button)).performClick();
        // The manual button must start a chooser that wraps a view intent of type application/pdf.
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent manual = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        assertEquals("application/pdf", manual.getType());
    }

    @Test
    public void homeCustomNameIsReadFromTheServerAndANewOneSavedThere() {
        // the screen loads with the app's background calls run in turn, so its loading (the name is asked of the server
        // more than once) is over before the user types: an answer to an earlier ask landing after the save shows the old name
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        HomeModuleActivity home;
        try {
            home = Robolectric.buildActivity(HomeModuleActivity.class).setup().get();
        } finally {
            // The handler is cleared in finally, so later code gets the normal io scheduler even
            // if setup throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        android.widget.TextView name = home.findViewById(R.id.module_home_info_name);
        // contentEquals compares with whatever CharSequence the TextView holds, whatever its
        // concrete type.
        assertTrue(idleUntil(() -> "Casa di Roma".contentEquals(name.getText())));
        home.findViewById(R.id.module_home_info_edit).performClick();
        type(home.findViewById(R.id.module_home_edit_text), "Casa al mare");
        ((SDButtonWidget) home.findViewById(R.id.module_home_edit_confirm)).performClick();
        assertTrue(idleUntil(() -> "Casa al mare".contentEquals(name.getText())));
        // The server keeps the custom name under the module's property document.
        assertEquals("Casa al mare", Screens.server("photo/party/100001/module/M0060A/property")
                .getAsJsonObject("customName").get("name").getAsString());
    }

    @Test
    public void homeCustomNameReadThatFailsFallsBackToTheModulesOwnName() {
        // the server started again and no longer knows the session: the read fails with no answer
        resetServer();
        android.os.Bundle module = new android.os.Bundle();
        // The use case takes the module id from this bundle key.
        module.putString("RetrieveModulePropertyNameUC.Bundle.ModuleId", "M0060A");
        app.data.resource.Resource<com.zennevia.extmodule_network_cra.cra.NameCustom> name = new cra.sysdata.com.craapp.usecase3.RetrieveModulePropertyNameUseCase(
                Schedulers.trampoline(), Schedulers.trampoline()).observe(module).blockingLast();
        assertEquals(app.data.resource.Resource.ResourceStatus.FAILED, name.status);
        // A FAILED result still carries data: the module's own name.
        assertEquals("Casa di Roma", name.data.getCustomName().getName());
    }

    @Test
    public void homeModuleShowsTheErrorOfAHomeBoxSyncThatFailedWithNoAnswer() {
        HomeModuleActivity home = Robolectric.buildActivity(HomeModuleActivity.class).setup().get();
        Screens.idle();
        // Intents from loading are cleared, so the only one left after the error is the dialog it
        // starts.
        shadowOf(home).clearNextStartedActivities();
        // the sync raised an error: a failed result with no payload
        androidx.lifecycle.ViewModelProviders.of(home).get(cra.sysdata.com.craapp.viewmodel.BaseModuleViewModel.class)
                .getUpdateHomeState().setValue(app.data.resource.Resource.error("timeout", new java.io.IOException()));
        assertEquals(cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraLiveViewConnectsThroughTheCameraAndShowsIt() {
        // the seed's camera alert sent today, the dashboard's one alert
        resetServer(data -> {
            // The first notification's dates use the {{date}} placeholder, and the second
            // notification is removed, leaving one alert for the dashboard.
            data.getAsJsonArray("notifications").get(0).getAsJsonObject().addProperty("notificationDate", "{{date}} 12:00:00");
            data.getAsJsonArray("notifications").get(0).getAsJsonObject().addProperty("insertDate", "{{date}} 12:00:00");
            data.getAsJsonArray("notifications").remove(1);
        });
        logInThroughContractChoice();
        pushTokenGiven();
        DashboardActivity dashboard = homeCard();
        first(dashboard.getWindow().getDecorView(), CameraItemView.class).findViewById(R.id.home_camera_btn).performClick();
        // The camera row's button opens the live view, built here from the dashboard's intent.
        Activity live = opened(dashboard, CameraLiveViewActivity.class);
        View root = live.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(root, "Telecamera soggiorno")));
        // the camera (its host from the server) reports itself connected; no connection-failure warning
        assertTrue(idleUntil(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("CameraLiveViewActivity").stream()
                .anyMatch(log -> log.msg.contains("did:VSTC-123456-ABCDE type:0 param:2"))));
        // The live view started no other screen, so it showed no failure dialog.
        assertEquals(null, shadowOf(live).getNextStartedActivity());
        // the camera alert's live view connects to the same camera
        org.robolectric.shadows.ShadowLog.clear();
        RecyclerView alerts = first(dashboard.findViewById(R.id.scrollAlert), RecyclerView.class);
        // The test waits until the alert list has laid out its first item before looking for its
        // button.
        assertTrue(idleUntil(() -> alerts.getLayoutManager().findViewByPosition(0) != null));
        findText(alerts.getLayoutManager().findViewByPosition(0), dashboard.getString(R.string.common_close)).performClick();
        opened(dashboard, CameraLiveViewActivity.class);
        assertTrue(idleUntil(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("CameraLiveViewActivity").stream()
                .anyMatch(log -> log.msg.contains("did:VSTC-123456-ABCDE type:0 param:2"))));
    }

    @Test
    public void homePhotoPickedInTheModuleEditIsUploadedToTheServer() throws Exception {
        HomeModuleActivity home = Robolectric.buildActivity(HomeModuleActivity.class).setup().get();
        home.findViewById(R.id.module_home_info_photo).performClick();
        Intent next = nextStarted(home);
        // The photo tap on the module opens the module edit screen.
        assertEquals(HomeModuleEditActivity.class.getName(), next.getComponent().getClassName());
        HomeModuleEditActivity edit = Robolectric.buildActivity(HomeModuleEditActivity.class, next).setup().get();
        Screens.idle();
        // the photo button asks camera or gallery; the host's part: the gallery hands back the picture the user chose
        edit.findViewById(R.id.home_profile_change_image).performClick();
        // The photo button starts a dialog screen to choose camera or gallery; the test skips that
        // screen and returns a gallery result directly.
        assertEquals(SDDialogActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        java.io.File picked = new java.io.File(edit.getCacheDir(), "casa.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            // A 40 by 40 bitmap is saved as JPEG at quality 90 in the cache directory as the
            // picture the user chose.
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picture's file URI is delivered through onActivityResult with request code 101 and
        // RESULT_OK.
        edit.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        ((SDButtonWidget) edit.findViewById(R.id.profile_info_btn_save)).performClick();
        // the stand-in's default module picture is a PNG; the uploaded one is the JPEG
        assertTrue(idleUntil(() -> modulePhoto()[0] == (byte) 0xFF && modulePhoto()[1] == (byte) 0xD8));
        // The edit screen finishes once the save is done.
        assertTrue(idleUntil(edit::isFinishing));
    }

    private static byte[] modulePhoto() {
        // The server's base URL comes from the app's default shared preferences under base_url.
        String base = android.preference.PreferenceManager.getDefaultSharedPreferences(
                org.robolectric.RuntimeEnvironment.getApplication()).getString("base_url", null);
        try (java.io.InputStream in = new java.net.URL(base + "photo/party/100001/module/M0060A").openStream()) {
            return in.readAllBytes();
        } catch (java.io.IOException e) {
            // On a read error two zero bytes are returned, which never match the JPEG marker.
            return new byte[2];
        }
    }

    /** The camera's Wi-Fi set-up, opened from the dashboard's home card, ready for input. */
    private static CameraWifiConfigActivity openWifiSetUp() {
        DashboardActivity dashboard = homeCard();
        tapText(dashboard, dashboard.getString(R.string.home_iot_widget_configure_camera_btn));
        CameraWifiConfigActivity wifi = opened(dashboard, CameraWifiConfigActivity.class);
        SDButtonWidget confirm = wifi.findViewById(R.id.cameraWifiConfigConfirm);
        // The confirm button gets its label only once the screen has loaded.
        assertTrue(idleUntil(() -> confirm.getButton().getText().length() > 0));
        return wifi;
    }

    private static String wifiState() {
        return Screens.server("home/voucher/VH0060A/module/M0060A").getAsJsonObject("data").getAsJsonObject("home")
                .get("wifiConfigState").getAsString();
    }

    @Test
    public void cameraWifiSetUpWantsAPasswordBeforeAnyCallAndShowsTheServersRefusalOfAShortOne() {
        CameraWifiConfigActivity wifi = openWifiSetUp();
        SDButtonWidget confirm = wifi.findViewById(R.id.cameraWifiConfigConfirm);
        type(wifi.findViewById(R.id.cameraWifiConfigSSID), "CasaRossi");
        protectedNetwork(wifi);
        confirm.performClick();
        // With a protected network and no password, the password field's error view shows.
        assertTrue(idleUntil(() -> wifi.findViewById(R.id.cameraWifiConfigPassword).findViewById(R.id.error).isShown()));
        // a protected network's password shorter than 8 characters: the server refuses it, the screen says it failed
        type(wifi.findViewById(R.id.cameraWifiConfigPassword), "corta");
        confirm.performClick();
        // The five-character password reaches the server, which refuses it: the failure view
        // shows, the success view does not, and the stored state stays NOT_CONFIGURED.
        assertTrue(idleUntil(() -> wifi.findViewById(R.id.wifi_config_failure_confirm).isShown()));
        assertTrue(!wifi.findViewById(R.id.wifi_config_success_confirm).isShown());
        assertEquals("NOT_CONFIGURED", wifiState());
    }

    /** A holiday home (module 0061) with its own home box, added to the contract, and the user logged in with it. */
    private static void secondHomeContract() {
        resetServer(data -> {
            JsonObject second = data.getAsJsonArray("contracts").get(0).getAsJsonObject().getAsJsonArray("modules").get(0)
                    .getAsJsonObject().deepCopy();
            for (String[] kv : new String[][] {{"moduleId", "M0061A"}, {"moduleType", "0061"}, {"branchId", "0061"},
                    {"voucherId", "VH0061A"}, {"deviceId", "HB000456"}, {"description", "Casa vacanze"}}) {
                second.addProperty(kv[0], kv[1]);
            }
            second.getAsJsonObject("houseProperty").addProperty("customName", "Casa al lago");
            data.getAsJsonArray("contracts").get(0).getAsJsonObject().getAsJsonArray("modules").add(second);
            // The second home box is a deep copy of the first with the new module, voucher and
            // device ids, and the nested home object's deviceId is set too.
            JsonObject box = data.getAsJsonArray("homeBoxes").get(0).getAsJsonObject().deepCopy();
            for (String[] kv : new String[][] {{"moduleId", "M0061A"}, {"voucherId", "VH0061A"}, {"deviceId", "HB000456"}}) {
                box.addProperty(kv[0], kv[1]);
            }
            box.getAsJsonObject("home").addProperty("deviceId", "HB000456");
            data.getAsJsonArray("homeBoxes").add(box);
        });
        logInWithContract();
    }

    @Test
    public void secondHomeModuleSyncsItsOwnHomeBoxFromTheServer() {
        secondHomeContract();
        Activity second = Robolectric.buildActivity(cra.sysdata.com.craapp.ui.activity.module.SecondHomeModuleActivity.class).setup().get();
        // The session's sensors map gains an entry under the second module's id once that module's
        // own box has synced.
        assertTrue(idleUntil(() -> SessionHolder.getInstance().getSession().getSensors() != null
                && SessionHolder.getInstance().getSession().getSensors().get("M0061A") != null));
        // The custom name set on the copied houseProperty must be shown.
        assertTrue(idleUntil(() -> shows(second.getWindow().getDecorView(), "Casa al lago")));
    }

    @Test
    public void secondHomePurchasedSolutionOpensItsProductSheet() {
        secondHomeContract();
        Activity second = Robolectric.buildActivity(cra.sysdata.com.craapp.ui.activity.module.SecondHomeModuleActivity.class).setup().get();
        RecyclerView cards = first(second.findViewById(R.id.solution_scroll), RecyclerView.class);
        assertTrue(idleUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0
                && cards.findViewHolderForAdapterPosition(0) != null));
        shadowOf(second).clearNextStartedActivities();
        // The first purchased card's info button must open the product sheet as a modal screen.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.solution_card_info).performClick();
        Intent sheet = nextStarted(second);
        assertNotNull(sheet);
        assertEquals(SDModalActivity.class.getName(), sheet.getComponent().getClassName());
    }

    @Test
    public void homeSensorRenamedFromTheSensorTabIsRenamedOnTheServer() {
        plainHomeContract();
        HomeModuleActivity home = Robolectric.buildActivity(HomeModuleActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabbed_module_template_tabs);
        assertTrue(idleUntil(() -> tabs.getTabCount() == 2));
        tabs.getTabAt(1).select();
        View list = fragment(home, HomeSensorFragment.class).getView();
        assertTrue(idleUntil(() -> findText(list, "Sensore allagamento") != null));
        list.findViewWithTag("WATER SENSOR").findViewById(R.id.home_sensor_group_click_content).performClick();
        assertTrue(idleUntil(() -> shows(list, "Allagamento bagno")));
        // the user taps the sensor's name, types the new one in the edit box and confirms it
        SensorItemView row = first(list.findViewWithTag("WATER SENSOR"), SensorItemView.class);
        // Tapping the sensor's name opens the row's edit box.
        findText(row, "Allagamento bagno").performClick();
        type(row.findViewById(R.id.home_sensor_settings_edit_text), "Allagamento lavanderia");
        ((SDButtonWidget) row.findViewById(R.id.home_sensor_settings_edit_confirm)).performClick();
        // The server's S1 record must carry the new name.
        assertTrue(idleUntil(() -> "Allagamento lavanderia".equals(serverSensor("S1").get("name").getAsString())));
        // After the confirm, the edit box and its confirm and close buttons are hidden, and the
        // list shows the new name.
        assertFalse(row.findViewById(R.id.home_sensor_settings_edit_text).isShown());
        assertFalse(row.findViewById(R.id.home_sensor_settings_edit_confirm).isShown() || row.findViewById(R.id.home_sensor_settings_edit_close).isShown());
        assertTrue(shows(list, "Allagamento lavanderia"));
    }

    @Test
    public void cameraOfAHomeWhoseSensorsTheSessionLacksIsReadFromTheServer() {
        // the session holds only another home's sensors
        java.util.Map<String, java.util.List<com.zennevia.extmodule_network_cra.cra.SensorInfo>> sensors = SessionHolder.getInstance().getSession().getSensors();
        // The session's own map is cleared and refilled in place, so a copy is kept and restored
        // in finally for the tests that follow.
        java.util.Map<String, java.util.List<com.zennevia.extmodule_network_cra.cra.SensorInfo>> before = new java.util.HashMap<>(sensors);
        sensors.clear();
        // Only M0060B has an entry, an empty list, so sensor S4 of M0060A cannot be found in the
        // session.
        sensors.put("M0060B", new java.util.ArrayList<>());
        try {
            // The use case must fetch S4 for M0060A from the server and map it to a button state
            // titled with the camera's name.
            app.data.resource.Resource<com.zennevia.cra.widget.model.ButtonState> camera = new cra.sysdata.com.craapp.n.sensor.RetrieveSensorUC(
                    Schedulers.trampoline(), Schedulers.trampoline()).observe(cra.sysdata.com.craapp.n.sensor.RetrieveSensorUC.newArguments("S4", "M0060A")).blockingLast();
            assertNotNull(camera.data);
            assertEquals("Telecamera soggiorno", camera.data.title.get());
        } finally {
            sensors.clear();
            sensors.putAll(before);
        }
    }
}
