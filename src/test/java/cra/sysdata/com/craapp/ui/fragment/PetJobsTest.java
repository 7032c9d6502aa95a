/*
 * Robolectric tests that drive the pet screens through their real activities and fragments, then
 * check what each screen shows and what the server data read through server(path) holds
 * afterwards. The screens covered are the dashboard's pet card, the pet module's tabs, the map,
 * the geofence list and form, collar frequency, history, pet set-up and pet edit. Each test starts
 * logged in with location, camera and storage permissions granted, and the server data is reset
 * after it. A test needing other seed data calls resetServer with an edit of the JSON and logs in
 * again. HostGeocoder replaces the platform geocoder for the test that types an address.
 */
package cra.sysdata.com.craapp.ui.fragment;

import static cra.sysdata.com.craapp.ui.fragment.Screens.first;
import static cra.sysdata.com.craapp.ui.fragment.Screens.fragment;
import static cra.sysdata.com.craapp.ui.fragment.Screens.idleUntil;
import static cra.sysdata.com.craapp.ui.fragment.Screens.server;
import static cra.sysdata.com.craapp.ui.fragment.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.location.Address;
import android.location.Geocoder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDPetInfoContentWidget;
import com.zennevia.cra.widget.view.SDTabListPeriodWidget;
import com.zennevia.cra.widget.view.SDVirtualGeofenceWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.ui.activity.AddEditPetVirtualGeofenceActivity;
import cra.sysdata.com.craapp.ui.activity.ChatActivity;
import cra.sysdata.com.craapp.ui.activity.DashboardActivity;
import cra.sysdata.com.craapp.ui.activity.PetHistoryActivity;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.activity.PetLocalizationActivity;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.internal.DiscoveryResultContainer;
import com.here.android.mpa.internal.PolygonImpl;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;
import com.here.android.mpa.search.DiscoveryResult;
import cra.sysdata.com.craapp.ui.activity.PetVirtualGeofenceActivity;
import cra.sysdata.com.craapp.ui.activity.module.PetCollarFrequencyActivity;
import cra.sysdata.com.craapp.ui.activity.module.PetModuleActivity;
import cra.sysdata.com.craapp.ui.activity.moduleedit.PetModuleEditActivity;
import cra.sysdata.com.craapp.ui.activity.moduleedit.PetOnBoardingActivity;
import cra.sysdata.com.craapp.ui.flow.view.InputDialogFragment;
import cra.sysdata.com.craapp.ui.fragment.solutions.PetFrequencyFragment;
import cra.sysdata.com.craapp.ui.fragment.solutions.PetSolutionsFragment;
import cra.sysdata.com.craapp.viewmodel.PetLocationViewModel;
import cra.sysdata.com.craapp.viewmodel.module.PetFragmentViewModel;
import cra.sysdata.com.craapp.viewmodel.module.PetFrequencyFragmentViewModel;
import it.allianz.mycare.R;

/** The dashboard's pet card, pet module, pet on the map, geofences, activity history, collar frequency, pet set-up. */
public class PetJobsTest extends AppTest {

    /**
     * Path prefix of the seed pet's resources; the helpers join it with a resource name and the
     * contract, as in PET + "geofence/contract/" + CONTRACT.
     */
    private static final String PET = "pet/COL000456/";

    @Before
    public void logInAndGrantThePermissions() {
        logInWithContract();
        // Granted before any screen is built, so the map and photo screens find location, camera
        // and storage already allowed instead of asking the user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void startEachTestFromTheSeedData() {
        // Runs after every test, including those that rewrote the seed through resetServer(edit),
        // so geofence switches, deletions, new positions and pet edits never reach the next test.
        resetServer();
    }

    /** The pet module, opened as the dashboard's pet card opens it, on its activity tab. */
    private static PetFragment openPetModule() {
        // setup() takes the activity through create, start and resume, so its tabs and fragments
        // exist before activityTab looks for them.
        return activityTab(Robolectric.buildActivity(PetModuleActivity.class).setup().get());
    }

    private static PetFragment activityTab(PetModuleActivity module) {
        TabLayout tabs = module.findViewById(R.id.tabbed_module_template_tabs);
        // The two tabs are added only after setup, so the check waits for both; getTabAt(1) before
        // then returns null and select() would throw.
        assertTrue(idleUntil(() -> tabs.getTabCount() == 2));
        tabs.getTabAt(1).select();
        // Index 1 is the activity tab; the fragment is looked up only after the select, once that
        // tab's fragment is attached.
        return fragment(module, PetFragment.class);
    }

    /** A tap on the view, as the finger gives it: down, then up. */
    private static void touch(View view) {
        // A down and an up at the same point, 10 ms apart, so a view that reacts in an onTouch
        // listener on ACTION_UP sees a whole gesture; performClick would not reach such a
        // listener.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void petModuleShowsTheCollarStatusAndGeofencesFromTheServer() {
        PetFragment pet = openPetModule();
        // The collar's data binds first; the geofence row is checked only after it, on the same
        // card.
        assertTrue(idleUntil(() -> pet.getBinding().petActivityCollar.getBind() != null));
        // the card shows the pet's selected (or first) geofence from the server
        assertTrue(idleUntil(() -> shows(pet.getBinding().petVirtualGeofence, "Casa") || shows(pet.getBinding().petVirtualGeofence, "Parco")));
        // Loading the module stores the current pet config in the session, which the tests below
        // rely on when they build the pet's other screens on their own.
        assertTrue(SessionHolder.getInstance().getSession().getCurrentPetConfig() != null);
        // the collar online, the card's switch turns its geofence off on the server, as the dashboard's pet card does
        first(pet.getBinding().petVirtualGeofence, CompoundButton.class).performClick();
        // The seed geofence 501 starts active; the tap is confirmed by the flag turning false in
        // the server's geofence list, not only by the switch.
        assertTrue(idleUntil(() -> !serverGeofence("501").get("active").getAsBoolean()));
    }

    @Test
    public void petModuleShowsItsSolutionsTheCaloriesAndTheManualAndAskMoreOpensTheChat() throws Exception {
        // The module opens on its solutions tab, so that tab's list is read before switching to
        // the activity tab on the same activity.
        PetModuleActivity module = Robolectric.buildActivity(PetModuleActivity.class).setup().get();
        fragment(module, PetSolutionsFragment.class);
        RecyclerView owned = first(module.findViewById(R.id.solution_scroll), RecyclerView.class);
        // Rows bind after the adapter is set, so both the adapter and a holder for row 0 must
        // exist before its button is reached.
        assertTrue(idleUntil(() -> owned.getAdapter() != null && owned.findViewHolderForAdapterPosition(0) != null));
        // Drops the intents the module started while loading, so nextStarted returns the one
        // started by the button below.
        shadowOf(module).clearNextStartedActivities();
        first(owned.findViewHolderForAdapterPosition(0).itemView, SDButtonBorderlessWidget.class).getButton().performClick();
        // The first solution's borderless button asks for more and starts the chat screen.
        assertEquals(ChatActivity.class.getName(), nextStarted(module).getComponent().getClassName());

        // The same module is reused, so the activity tab's fragment belongs to the activity whose
        // started intents are checked below.
        PetFragment pet = activityTab(module);
        // today's play, rest and sleep on the server (35, 240 and 300 minutes) as shares of the day, each raised by 10
        assertTrue(idleUntil(() -> pet.getBinding().petInfoContent.getBind() != null));
        com.zennevia.cra.widget.model.BatteryDetails day = pet.getBinding().petInfoContent.getBind();
        assertEquals("16/52/62", day.getLowThreshold() + "/" + day.getMidThreshold() + "/" + day.getHighThreshold());
        // Registers a PDF viewer with the package manager, so an ACTION_VIEW intent for
        // application/pdf has an activity to resolve to.
        ComponentName viewer = new ComponentName("org.example.pdf", "org.example.pdf.Viewer");
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addDataType("application/pdf");
        shadowOf(module.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(module.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        // FileProvider keeps its roots in a static cache, which outlives one test's files folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The cache field is private and static, so it must be made accessible and is read with a
        // null instance.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        pet.getBinding().petInstructionManualButton.getButton().performClick();
        // The manual button starts a chooser, and the view intent for the PDF is carried inside it
        // as EXTRA_INTENT.
        Intent chooser = nextStarted(module);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent manual = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", manual.getType());
        // The manual is written into the files folder under the URI's last path segment, and the
        // check requires that file to be non-empty.
        assertTrue(new java.io.File(module.getFilesDir(), manual.getData().getLastPathSegment()).length() > 0);
    }

    @Test
    public void dashboardPetCardSwitchesItsGeofenceOffAndOnAndOpensTheMapAndTheCollarFrequency() {
        // an alert of the pet's collar (category 3024) besides the seed's geofence alert
        resetServer(data -> {
            // deepCopy keeps the seed's second notification unchanged; the copy gets its own
            // notificationId and sendId so the list holds two separate alerts.
            JsonObject alert = data.getAsJsonArray("notifications").get(1).getAsJsonObject().deepCopy();
            alert.addProperty("notificationId", "N3");
            alert.addProperty("sendId", "90003");
            alert.addProperty("category", 3024);
            alert.addProperty("text", "Collare di Fido in risparmio");
            alert.getAsJsonObject("extra").addProperty("msg", "Collare di Fido in risparmio");
            // The copy is appended, so the seed alert keeps its position and the collar alert
            // comes after it.
            data.getAsJsonArray("notifications").add(alert);
        });
        // After the reset with the extra alert, the user logs in again through the contract
        // choice, so the dashboard reads the edited data.
        logInThroughContractChoice();
        pushTokenGiven();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        View root = dashboard.getWindow().getDecorView();
        String pets = dashboard.getString(R.string.sensor_management_middle_box);
        assertTrue(await(() -> findText(root, pets) != null));
        // Tapping the pets box opens the pet section that holds the geofence card.
        tapText(dashboard, pets);
        assertTrue(await(() -> first(root, SDVirtualGeofenceWidget.class) != null));
        SDVirtualGeofenceWidget card = first(root, SDVirtualGeofenceWidget.class);
        CompoundButton geofence = first(card, CompoundButton.class);
        // Geofence 501 is active in the seed, so the card's switch starts checked.
        assertTrue(geofence.isChecked());
        geofence.performClick();
        // Each tap is checked on the server, off and then on again, so both directions of the
        // switch are proven to send their request.
        assertTrue(await(() -> !serverGeofence("501").get("active").getAsBoolean()));
        geofence.performClick();
        assertTrue(await(() -> serverGeofence("501").get("active").getAsBoolean()));

        // The card's first RelativeLayout is its body; tapping it starts the map screen.
        first(card, android.widget.RelativeLayout.class).performClick();
        assertTrue(await(() -> shadowOf(dashboard).peekNextStartedActivity() != null));
        Intent map = shadowOf(dashboard).getNextStartedActivity();
        // The started intent's DESCRIPTION is used as the failure message, so if a dialog opens
        // instead of the map, its text shows in the report.
        assertEquals(map.getStringExtra("DESCRIPTION"), PetLocalizationActivity.class.getName(), map.getComponent().getClassName());
        // the alert's second button leads to the collar frequency
        RecyclerView alerts = first(dashboard.findViewById(R.id.scrollAlert), RecyclerView.class);
        // More than one row means both the seed's geofence alert and the added collar alert are
        // bound.
        assertTrue(await(() -> alerts.getAdapter() != null && alerts.getAdapter().getItemCount() > 1));
        // RecyclerView creates views only for rows on screen, so each row is scrolled into view
        // and awaited before findViewByPosition can return it.
        for (int i = 0; i < alerts.getAdapter().getItemCount(); i++) {
            alerts.scrollToPosition(i);
            // Copies the loop index into a final local so the lambda can capture it.
            int at = i;
            assertTrue(await(() -> alerts.getLayoutManager().findViewByPosition(at) != null));
            View alert = alerts.getLayoutManager().findViewByPosition(i);
            // Only the collar alert's close-labelled button is pressed; the geofence alert is left
            // alone, so exactly one screen is expected to start.
            if (shows(alert, "Collare di Fido in risparmio")) {
                findText(alert, dashboard.getString(R.string.common_close)).performClick();
            }
        }
        assertTrue(await(() -> shadowOf(dashboard).peekNextStartedActivity() != null));
        // The collar alert's button leads to the collar frequency screen.
        assertEquals(PetCollarFrequencyActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dashboardPetCardShowsTheGeofenceOfACollarThatHasRaisedNoAlert() {
        // a collar that has raised no alert has no alert type in its configuration
        resetServer(data -> data.getAsJsonArray("pets").get(0).getAsJsonObject().getAsJsonObject("pet").remove("statusType"));
        logInThroughContractChoice();
        pushTokenGiven();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        View root = dashboard.getWindow().getDecorView();
        String pets = dashboard.getString(R.string.sensor_management_middle_box);
        assertTrue(await(() -> findText(root, pets) != null));
        tapText(dashboard, pets);
        // The check passes once the card renders, so a pet record without statusType must not stop
        // the dashboard from showing the geofence card.
        assertTrue(await(() -> first(root, SDVirtualGeofenceWidget.class) != null));
    }

    @Test
    public void collarFrequencyReadsTheModeAndSavesANewOne() {
        // Opening the module first stores the pet in the session before the frequency screen is
        // built on its own.
        openPetModule();
        PetCollarFrequencyActivity activity = Robolectric.buildActivity(PetCollarFrequencyActivity.class).setup().get();
        SDButtonWidget save = activity.findViewById(R.id.saveButton);
        // The save button's label is set once the current mode has been read, so an empty label
        // means the screen has not loaded yet.
        assertTrue(idleUntil(() -> save.getButton().getText().length() > 0));
        // Tapping the interval control changes the mode; the server request below must then carry
        // ECO.
        activity.findViewById(R.id.layout_control_interval_widget_v1).performClick();
        save.performClick();
        // The screen finishes after the server accepts the save.
        assertTrue(idleUntil(activity::isFinishing));
        // The server keeps the body of the last request under "request", so the check reads the
        // checkFreq value that was sent.
        assertEquals("ECO", server(PET + "powersave/contract/" + CONTRACT)
                .getAsJsonObject("request").getAsJsonObject("powersave").get("checkFreq").getAsString());
        // the request sent reads back as the screen's mode
        PetFrequencyFragmentViewModel model = ViewModelProviders.of(fragment(activity, PetFrequencyFragment.class)).get(PetFrequencyFragmentViewModel.class);
        // A fresh RETRIEVE reads the mode back from the server; the result is read only once its
        // status is no longer RUNNING.
        model.dispatch("RETRIEVE");
        LiveData<Resource<PetFragmentViewModel.PetState>> read = model.getPetRetrieveLiveData();
        assertTrue(idleUntil(() -> read.getValue() != null && read.getValue().status != Resource.ResourceStatus.RUNNING));
        assertEquals("ECO", read.getValue().data.getPetLocation().getMode());
    }

    @Test
    public void activityHistoryShowsTheCaloriesPerDay() {
        openPetModule();
        PetHistoryActivity activity = Robolectric.buildActivity(PetHistoryActivity.class).setup().get();
        // The list is found in the history fragment's own view, so the check reads the same list
        // that the tabs change.
        RecyclerView days = fragment(activity, PetHistoryFragment.class).getView().findViewById(R.id.list_item_history);
        // The first tab fills the list once the data arrives; the week tab is selected only after
        // that.
        assertTrue(idleUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0));
        // the week's tab: this week and the three before, each a row with its chart
        first(activity.getWindow().getDecorView(), SDTabListPeriodWidget.class).getTabAt(1).select();
        // Four rows and a bound chart on row 3 prove the last week's data arrived, not just the
        // row count.
        assertTrue(idleUntil(() -> days.getAdapter().getItemCount() == 4 && days.findViewHolderForAdapterPosition(3) != null
                && first(days.findViewHolderForAdapterPosition(3).itemView, SDPetInfoContentWidget.class).getBind() != null));
    }

    /** The pet's geofence of the given id on the server stand-in, or null. */
    private static JsonObject serverGeofence(String id) {
        // Each entry wraps its fields in a "geofence" object; the id is compared as a string, so
        // "501" matches a numeric id too.
        for (JsonElement g : server(PET + "geofence/contract/" + CONTRACT).getAsJsonObject("data").getAsJsonArray("geofences")) {
            JsonObject fence = g.getAsJsonObject().getAsJsonObject("geofence");
            if (id.equals(fence.get("id").getAsString())) {
                return fence;
            }
        }
        // Null when no entry matches; the deletion test relies on this with assertNull.
        return null;
    }

    private static PetVirtualGeofenceFragment openGeofenceList(Activity activity, int fences) {
        // fragment needs a FragmentActivity, and the callers hold the screen as a plain Activity.
        PetVirtualGeofenceFragment list = fragment((androidx.fragment.app.FragmentActivity) activity, PetVirtualGeofenceFragment.class);
        // The group holds one child per geofence, so waiting for the expected count means the list
        // has loaded before the confirmation that loading raises is answered.
        assertTrue(idleUntil(() -> list.getBinding().radioGroup.getChildCount() == fences));
        // on loading, the list selects the stored (or first) geofence, which asks to confirm it: the user declines
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        return list;
    }

    @Test
    public void geofenceListSwitchesOneOnAndDeletesOne() {
        openPetModule();
        Activity activity = Robolectric.buildActivity(PetVirtualGeofenceActivity.class).setup().get();
        // The seed holds two geofences, Casa (501) and Parco (502).
        PetVirtualGeofenceFragment list = openGeofenceList(activity, 2);
        assertTrue(shows(list.getBinding().radioGroup, "Parco"));
        // Parco starts inactive, so switching it on is visible on the server.
        assertFalse(serverGeofence("502").get("active").getAsBoolean());
        // Row 1 is Parco; choosing it asks for confirmation through an activity started for a
        // result.
        list.getBinding().radioGroup.getChildAt(1).performClick();
        // Answering OK confirms the switch; the list screen then finishes and the server shows 502
        // active.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(idleUntil(activity::isFinishing));
        assertTrue(serverGeofence("502").get("active").getAsBoolean());

        // A new list screen reads the server again; switching does not add geofences, so two rows
        // are expected.
        Activity again = Robolectric.buildActivity(PetVirtualGeofenceActivity.class).setup().get();
        PetVirtualGeofenceFragment second = openGeofenceList(again, 2);
        // Row 1's delete icon asks for confirmation with the delete-geofence title before any
        // call.
        second.getBinding().radioGroup.getChildAt(1).findViewById(R.id.virtual_geofence_delete).performClick();
        Intent confirm = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(again.getString(R.string.delete_geofence_alert_title), confirm.getStringExtra("TITLE"));
        shadowOf(again).receiveResult(confirm, Activity.RESULT_OK, null);
        // The list drops to one row only after the server call, and 502 is then gone from the
        // server.
        assertTrue(idleUntil(() -> second.getBinding().radioGroup.getChildCount() == 1));
        assertNull(serverGeofence("502"));
    }

    /** The markers the map stand-in holds on the screen's map. */
    private static boolean markerAt(CraMapFragment map, double latitude, double longitude) {
        // The map fragment and its map exist only once the map is ready; false lets the waiting
        // check try again instead of throwing.
        if (map == null || map.getMap() == null) {
            return false;
        }
        for (MapObject o : map.getMap().getMapObjects()) {
            // Coordinates are compared within 1e-6 degrees, so values that went through double
            // conversions still match.
            if (o instanceof MapMarker && Math.abs(((MapMarker) o).getCoordinate().getLatitude() - latitude) < 1e-6
                    && Math.abs(((MapMarker) o).getCoordinate().getLongitude() - longitude) < 1e-6) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void petOnTheMapHoldsTheMarkerAtTheServersPosition() {
        openPetModule();
        Activity activity = Robolectric.buildActivity(PetLocalizationActivity.class).setup().get();
        // The map is a platform fragment, so it is found through getFragmentManager, not the
        // support manager.
        CraMapFragment map = (CraMapFragment) activity.getFragmentManager().findFragmentById(R.id.mapfragment);
        // The positions the server holds before the screen asks for any.
        com.google.gson.JsonArray known = server(PET + "location/contract/" + CONTRACT).getAsJsonObject("data").getAsJsonArray("locations");
        // Any known position with a marker passes, since the screen may mark only some of the
        // stored positions.
        assertTrue(idleUntil(() -> {
            for (JsonElement p : known) {
                if (markerAt(map, p.getAsJsonObject().get("latitude").getAsDouble(), p.getAsJsonObject().get("longitude").getAsDouble())) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void petOnTheMapAsksTheCollarANewPositionStartsTrackingAndHandsTheWayToAMapsApp() {
        openPetModule();
        PetLocalizationActivity activity = Robolectric.buildActivity(PetLocalizationActivity.class).setup().get();
        PetLocalizationFragment screen = fragment(activity, PetLocalizationFragment.class);
        CraMapFragment map = (CraMapFragment) activity.getFragmentManager().findFragmentById(R.id.mapfragment);
        // The where-is-he button is enabled once the pet has loaded; tapping earlier would do
        // nothing.
        assertTrue(idleUntil(() -> screen.binding().petLocalizationWhereIsHe.isItemEnabled()));
        // Server positions before the tap; the collar's new position is appended at this index.
        int known = positions().size();
        // the user asks once the screen shows the pet's last place from the server: that answer landing after the
        // collar's would put the last place's marker in place of the new position's
        JsonObject last = positions().get(known - 1).getAsJsonObject();
        assertTrue(idleUntil(() -> markerAt(map, last.get("latitude").getAsDouble(), last.get("longitude").getAsDouble())));
        // The button reacts to touch, so it is tapped with a full gesture rather than
        // performClick.
        touch(screen.binding().petLocalizationWhereIsHe);
        assertTrue(idleUntil(() -> positions().size() > known));
        // Index known is the first position appended after the tap.
        JsonObject found = positions().get(known).getAsJsonObject();
        assertTrue(idleUntil(() -> markerAt(map, found.get("latitude").getAsDouble(), found.get("longitude").getAsDouble())));

        // Tracking changes the pet's statusType on the server record to TRACKING.
        touch(screen.binding().petLocalizationWhereIsHeGoing);
        assertTrue(idleUntil(() -> "TRACKING".equals(server("pet/VP0511A/contract/" + CONTRACT).getAsJsonObject("data")
                .getAsJsonObject("pet").get("statusType").getAsString())));

        // Registers a maps app that handles the google.navigation scheme in the default category,
        // so the screen's intent can resolve to it.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        IntentFilter navigation = new IntentFilter(Intent.ACTION_VIEW);
        navigation.addDataScheme("google.navigation");
        navigation.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(maps, navigation);
        // Go-to-my-pet asks the collar once more before handing the way over.
        touch(screen.binding().petLocalizationGoToMyPet);
        // the screen hands the way over a second after the collar's answer
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent way = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", way.getPackage());
        // the way leads to the last position the collar gave
        String[] to = way.getData().getSchemeSpecificPart().substring(2).split(",");
        com.google.gson.JsonArray now = positions();
        // More than known + 1 positions means both the where-is-he tap and a later request were
        // answered, and the way's point must equal one of the server positions exactly.
        assertTrue(now.size() > known + 1 && java.util.stream.StreamSupport.stream(now.spliterator(), false).anyMatch(p -> p.getAsJsonObject().get("latitude").getAsDouble() == Double.parseDouble(to[0])
                && p.getAsJsonObject().get("longitude").getAsDouble() == Double.parseDouble(to[1])));
    }

    /**
     * Reads the server on every call, so repeated calls see positions added while the test runs.
     */
    private static com.google.gson.JsonArray positions() {
        return server(PET + "location/contract/" + CONTRACT).getAsJsonObject("data").getAsJsonArray("locations");
    }

    @Test
    public void petOnTheMapAsksTheCollarOnceAndGoesOnTrackingWhenTheUserComesBack() {
        openPetModule();
        // The controller is kept so the test can pause and resume the same activity later.
        org.robolectric.android.controller.ActivityController<PetLocalizationActivity> shown =
                Robolectric.buildActivity(PetLocalizationActivity.class).setup();
        PetLocalizationFragment screen = fragment(shown.get(), PetLocalizationFragment.class);
        assertTrue(idleUntil(() -> screen.binding().petLocalizationWhereIsHe.isItemEnabled()));
        // the user leaves the screen for a moment (another app on top) and comes back; the screen reads the pet again
        Object before = ViewModelProviders.of(screen).get(PetLocationViewModel.class).getLocationStateLiveData().getValue();
        // Pausing and resuming stands for the user leaving the screen and coming back.
        shown.pause().resume();
        assertTrue(idleUntil(() -> {
            Object now = ViewModelProviders.of(screen).get(PetLocationViewModel.class).getLocationStateLiveData().getValue();
            return now != before && ((app.data.resource.Resource<?>) now).status == app.data.resource.Resource.ResourceStatus.SUCCESS;
        }));
        // one tap asks the collar once
        int known = positions().size();
        touch(screen.binding().petLocalizationWhereIsHe);
        // The button unchecks when its request ends, so waiting for it also makes sure no second
        // request is still running.
        assertTrue(idleUntil(() -> positions().size() > known && !screen.binding().petLocalizationWhereIsHe.isChecked()));
        // Exactly one new position: a single tap must not ask the collar twice.
        assertEquals(known + 1, positions().size());

        // tracking asks the collar at once, and goes on asking after the user has left the screen and come back
        touch(screen.binding().petLocalizationWhereIsHeGoing);
        // Tracking asks at once, so a position beyond the single tap's one must arrive.
        assertTrue(idleUntil(() -> positions().size() > known + 1));
        int tracked = positions().size();
        shown.pause().resume();
        // A new position after pause and resume shows that tracking resumed with the screen.
        assertTrue(idleUntil(() -> positions().size() > tracked));
        shown.pause();
    }

    /** The device's geocoding service (Android's part): the addresses it knows, found by their name or their point. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Static, so addresses registered by one test stay for any later test in the same JVM
         * unless replaced.
         */
        private static final List<Address> known = new ArrayList<>();

        public static void knows(String line, double latitude, double longitude) {
            Address address = new Address(Locale.ITALY);
            address.setAddressLine(0, line);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            // An address added again under the same line replaces the old one, so repeated runs
            // keep one entry per line.
            known.removeIf(a -> a.getAddressLine(0).equals(line));
            known.add(address);
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> found = new ArrayList<>();
            // Matches by prefix: "Via Appia Nuova 100" finds "Via Appia Nuova 100, Roma"; at most
            // max results, in the order they were added.
            known.stream().filter(a -> a.getAddressLine(0).startsWith(name)).limit(max).forEach(found::add);
            return found;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            List<Address> found = new ArrayList<>();
            // Reverse lookup matches a point within 1e-6 degrees of a known address, so an
            // address's own coordinates find its line.
            known.stream().filter(a -> Math.abs(a.getLatitude() - latitude) < 1e-6 && Math.abs(a.getLongitude() - longitude) < 1e-6)
                    .limit(max).forEach(found::add);
            return found;
        }
    }

    @Test
    @Config(shadows = HostGeocoder.class)
    public void geofenceAddedFromAnAddressAndEditedAreSavedOnTheServer() {
        HostGeocoder.knows("Via Appia Nuova 100, Roma", 41.8692, 12.5238);
        // Registered at Casa's point, so the edit form can show an address line for Casa by
        // reverse lookup.
        HostGeocoder.knows("Via Tuscolana 10, Roma", 41.8765, 12.5163);
        openPetModule();
        Activity list = Robolectric.buildActivity(PetVirtualGeofenceActivity.class).setup().get();
        PetVirtualGeofenceFragment fences = openGeofenceList(list, 2);
        fences.getBinding().geofenceButton.getButton().performClick();
        // The add button starts the form with a plain startActivity, so its intent is read with
        // getNextStartedActivity and used to build the form.
        Activity add = Robolectric.buildActivity(AddEditPetVirtualGeofenceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        AddEditPetVirtualGeofenceFragment form = fragment((androidx.fragment.app.FragmentActivity) add, AddEditPetVirtualGeofenceFragment.class);
        assertTrue(idleUntil(() -> form.getView().findViewById(R.id.edit_add_virtual_geofence_btn).isShown()));
        // a name, then an address, is asked for before any call
        SDButtonWidget save = add.findViewById(R.id.edit_add_virtual_geofence_btn);
        // No error before the first save, so the error seen after it comes from that save.
        assertFalse(errorShown(add, R.id.edit_add_virtual_geofence_name));
        save.getButton().performClick();
        assertTrue(await(() -> errorShown(add, R.id.edit_add_virtual_geofence_name)));
        type(add.findViewById(R.id.edit_add_virtual_geofence_name), "Scuola");
        save.getButton().performClick();
        assertTrue(await(() -> errorShown(add, R.id.edit_add_virtual_geofence_address)));
        // Tapping the address field opens the input dialog with an autocomplete list.
        first(add.findViewById(R.id.edit_add_virtual_geofence_address), EditText.class).performClick();
        InputDialogFragment dialog = fragment((androidx.fragment.app.FragmentActivity) add, InputDialogFragment.class);
        android.widget.AutoCompleteTextView where = dialog.getDialog().findViewById(R.id.pdflib_dialog_input_edittext);
        where.setText("Via Appia Nuova 100");
        // The typed prefix matches one known address, so the list shows one suggestion.
        assertTrue(idleUntil(() -> where.getAdapter() != null && where.getAdapter().getCount() == 1));
        where.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> shows(add.findViewById(R.id.edit_add_virtual_geofence_address), "Via Appia Nuova 100, Roma")));
        ((android.widget.SeekBar) add.findViewById(R.id.edit_add_virtual_geofence_seek)).setProgress(4);
        assertTrue(idleUntil(() -> shows(add.findViewById(R.id.edit_add_virtual_geofence_seek_value), "200 m")));
        save.getButton().performClick();
        assertTrue(idleUntil(add::isFinishing));
        // The new geofence is found by its name; its latitude comes from the address's known
        // point.
        JsonObject added = serverGeofenceNamed("Scuola");
        assertEquals(41.8692, added.get("latitude").getAsDouble(), 1e-6);
        assertEquals(200, added.get("radius").getAsInt());

        Activity again = Robolectric.buildActivity(PetVirtualGeofenceActivity.class).setup().get();
        // Adding Scuola makes three rows; row 0 is Casa.
        PetVirtualGeofenceFragment second = openGeofenceList(again, 3);
        second.getBinding().radioGroup.getChildAt(0).findViewById(R.id.virtual_geofence_edit).performClick();
        Activity edit = Robolectric.buildActivity(AddEditPetVirtualGeofenceActivity.class,
                shadowOf(again).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(idleUntil(() -> shows(edit.findViewById(R.id.edit_add_virtual_geofence_name), "Casa")
                && shows(edit.findViewById(R.id.edit_add_virtual_geofence_address), "Via Tuscolana 10, Roma")));
        ((android.widget.SeekBar) edit.findViewById(R.id.edit_add_virtual_geofence_seek)).setProgress(8);
        assertTrue(idleUntil(() -> shows(edit.findViewById(R.id.edit_add_virtual_geofence_seek_value), "300 m")));
        ((SDButtonWidget) edit.findViewById(R.id.edit_add_virtual_geofence_btn)).getButton().performClick();
        assertTrue(idleUntil(edit::isFinishing));
        assertEquals(300, serverGeofence("501").get("radius").getAsInt());
    }

    /** Whether the form field shows its error. */
    private static boolean errorShown(Activity activity, int field) {
        // Each form field holds its own error view; isShown is true only when that view and its
        // ancestors are visible.
        return activity.findViewById(field).findViewById(R.id.error).isShown();
    }

    private static JsonObject serverGeofenceNamed(String name) {
        for (JsonElement g : server(PET + "geofence/contract/" + CONTRACT).getAsJsonObject("data").getAsJsonArray("geofences")) {
            if (name.equals(g.getAsJsonObject().getAsJsonObject("geofence").get("description").getAsString())) {
                return g.getAsJsonObject().getAsJsonObject("geofence");
            }
        }
        // Throws so a missing geofence fails with its name rather than with a null pointer.
        throw new AssertionError("no geofence " + name + " on the server");
    }

    @Test
    public void newPetIsSetUpWithItsPhotoWeightTemperAndCollarOnTheServer() throws Exception {
        // the contract's pet has no collar colour yet: it isn't set up
        resetServer(data -> data.getAsJsonArray("pets").get(0).getAsJsonObject().getAsJsonObject("pet").remove("petCollarColor"));
        logInThroughContractChoice();
        pushTokenGiven();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The pets box is found by its Italian label.
        assertTrue(await(() -> findText(dashboard.getWindow().getDecorView(), "Animali domestici") != null));
        tapText(dashboard, "Animali domestici");
        assertTrue(await(() -> shadowOf(dashboard).peekNextStartedActivity() != null));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // A pet without a collar colour goes to set-up rather than to the module.
        assertEquals(next.getStringExtra("DESCRIPTION"), PetOnBoardingActivity.class.getName(), next.getComponent().getClassName());
        PetOnBoardingActivity setUp = Robolectric.buildActivity(PetOnBoardingActivity.class, next).setup().get();
        // The next button shows the save label once the set-up form has loaded.
        assertTrue(idleUntil(() -> shows(setUp.findViewById(R.id.pet_info_btn_next), setUp.getString(R.string.usecase_exit_dialog_save))));

        // the photo button asks camera or gallery; the host's part: the gallery hands back the picture the user chose
        setUp.findViewById(R.id.pet_profile_change_image).performClick();
        Intent chooser = shadowOf(setUp).getNextStartedActivity();
        // The choice between camera and gallery is shown through SDDialogActivity.
        assertEquals(SDDialogActivity.class.getName(), chooser.getComponent().getClassName());
        // the picker passes dismissable false, and the dialog is not marked cancelable
        assertFalse(chooser.getBooleanExtra(SDDialogActivity.BUNDLE_IS_CANCELABLE_ACTION_KEY, true));
        // A real 40 by 40 JPEG in the cache folder stands for the picture the gallery returns.
        File picked = new File(setUp.getCacheDir(), "fido.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the gallery's answer straight to the activity with the picked file's URI.
        setUp.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Every JPEG begins with the bytes FF D8, so the module photo on the server is the
        // uploaded JPEG.
        assertTrue(idleUntil(() -> modulePhoto()[0] == (byte) 0xFF && modulePhoto()[1] == (byte) 0xD8));

        // the weight is asked for before any call
        ((SDButtonWidget) setUp.findViewById(R.id.pet_info_btn_next)).getButton().performClick();
        // Saving with no weight shows the weight field's error before any call.
        assertTrue(await(() -> errorShown(setUp, R.id.pet_info_weight)));
        type(setUp.findViewById(R.id.pet_info_weight), "30");
        // Tapping the temper field opens the sort-options dialog with the temper list.
        first(setUp.findViewById(R.id.profile_info_nature), EditText.class).performClick();
        androidx.appcompat.app.AlertDialog temper = (androidx.appcompat.app.AlertDialog) fragment(setUp,
                com.zennevia.cra.widget.view.SortOptionsDialogFragment.class).getDialog();
        // Item 2 is the lively temper, which the field then shows.
        temper.getListView().performItemClick(null, 2, 2);
        assertTrue(idleUntil(() -> shows(setUp.findViewById(R.id.profile_info_nature), setUp.getString(R.string.pet_temper_lively))));
        setUp.findViewById(R.id.collar_color_selector).findViewById(R.id.cyan).performClick();
        ((SDButtonWidget) setUp.findViewById(R.id.pet_info_btn_next)).getButton().performClick();
        assertTrue(await(() -> shadowOf(setUp).peekNextStartedActivity() != null));
        // After saving, set-up opens the pet module.
        assertEquals(PetModuleActivity.class.getName(), shadowOf(setUp).getNextStartedActivity().getComponent().getClassName());
        JsonObject pet = server("pet/VP0511A/contract/" + CONTRACT).getAsJsonObject("data").getAsJsonObject("pet");
        // The server must hold weight 30, attitude HYPERACTIVE and collar colour RED for the
        // choices made above.
        assertEquals("30 HYPERACTIVE RED", pet.get("petWeight").getAsInt() + " " + pet.get("petAttitude").getAsString()
                + " " + pet.get("petCollarColor").getAsString());
    }

    private static byte[] modulePhoto() {
        // The server's base URL is read from the default shared preferences.
        String base = android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("base_url", null);
        try (java.io.InputStream in = new java.net.URL(base + "photo/party/100001/module/M0511A").openStream()) {
            // Reads the whole photo response as bytes.
            return in.readAllBytes();
        } catch (java.io.IOException e) {
            // Two zero bytes on failure make the JPEG check false, so the waiting check polls
            // again rather than throwing.
            return new byte[2];
        }
    }

    @Test
    public void petEditSavesTheNewWeightOnTheServerWhichRefusesAnImpossibleOne() {
        openPetModule();
        Activity edit = Robolectric.buildActivity(PetModuleEditActivity.class).setup().get();
        View weight = edit.findViewById(R.id.profile_info_weight);
        // The seed weight 28 shows once the pet has loaded.
        assertTrue(idleUntil(() -> "28".equals(first(weight, EditText.class).getText().toString())));
        // the server refuses an impossible weight: the screen says so (in the app's words for an unknown error) and stays
        first(weight, EditText.class).setText("0");
        ((SDButtonWidget) edit.findViewById(R.id.profile_info_btn_save)).performClick();
        assertTrue(await(() -> shadowOf(edit).peekNextStartedActivity() != null));
        // The error dialog's DESCRIPTION carries the app's text for an unknown error.
        assertEquals(edit.getString(R.string.common_error_message), shadowOf(edit).getNextStartedActivity().getStringExtra("DESCRIPTION"));
        assertFalse(edit.isFinishing());
        // A valid weight is then accepted, and the screen finishes.
        first(weight, EditText.class).setText("31");
        ((SDButtonWidget) edit.findViewById(R.id.profile_info_btn_save)).performClick();
        assertTrue(idleUntil(edit::isFinishing));
        // The weight is read as a double and compared within 0.01.
        assertEquals(31.0, server("pet/VP0511A/contract/" + CONTRACT).getAsJsonObject("data").getAsJsonObject("pet")
                .get("petWeight").getAsDouble(), 0.01);
    }

    @Test
    public void anAreaOfOnePointHoldsNothing() {
        // A polygon of a single vertex encloses no area, so even its own point is outside.
        PolygonImpl area = new PolygonImpl(java.util.Collections.singletonList(new GeoCoordinate(45.46, 9.19)));
        assertFalse(area.contains(new GeoCoordinate(45.46, 9.19)));
    }

    @Test
    public void aSearchPageIsNotEqualToOneOfItsResults() {
        // A results page and one result are different types, so equals must be false.
        assertFalse(new DiscoveryResultContainer().equals(new DiscoveryResult("1", "Parco", null, true)));
    }
}
