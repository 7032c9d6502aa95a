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
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennevia.cra.widget.view.SDButtonWidget;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.ui.activity.PetHistoryActivity;
import cra.sysdata.com.craapp.ui.activity.PetLocalizationActivity;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;
import cra.sysdata.com.craapp.ui.activity.PetVirtualGeofenceActivity;
import cra.sysdata.com.craapp.ui.activity.module.PetCollarFrequencyActivity;
import cra.sysdata.com.craapp.ui.activity.module.PetModuleActivity;
import cra.sysdata.com.craapp.ui.activity.moduleedit.PetModuleEditActivity;
import cra.sysdata.com.craapp.ui.fragment.solutions.PetFrequencyFragment;
import it.allianz.mycare.R;

/** Jobs 36-42: pet module, pet on the map, geofences, activity history, collar frequency, pet set-up. */
public class PetJobsTest extends AppTest {

    private static final String PET = "pet/COL000456/";

    @Before
    public void logInAndGrantThePermissions() {
        logInWithContract();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The pet module, opened as the dashboard's pet card opens it, on its activity tab. */
    private static PetFragment openPetModule() {
        PetModuleActivity module = Robolectric.buildActivity(PetModuleActivity.class).setup().get();
        TabLayout tabs = module.findViewById(R.id.tabbed_module_template_tabs);
        assertTrue(idleUntil(() -> tabs.getTabCount() == 2));
        tabs.getTabAt(1).select();
        return fragment(module, PetFragment.class);
    }

    @Test
    public void petModuleShowsTheCollarStatusAndGeofencesFromTheServer() {
        PetFragment pet = openPetModule();
        assertTrue(idleUntil(() -> pet.getBinding().petActivityCollar.getBind() != null));
        // the card shows the pet's selected (or first) geofence from the server
        assertTrue(idleUntil(() -> shows(pet.getBinding().petVirtualGeofence, "Casa") || shows(pet.getBinding().petVirtualGeofence, "Parco")));
        assertTrue(SessionHolder.getInstance().getSession().getCurrentPetConfig() != null);
    }

    @Test
    public void collarFrequencyReadsTheModeAndSavesANewOne() {
        openPetModule();
        Activity activity = Robolectric.buildActivity(PetCollarFrequencyActivity.class).setup().get();
        SDButtonWidget save = activity.findViewById(R.id.saveButton);
        assertTrue(idleUntil(() -> save.getButton().getText().length() > 0));
        activity.findViewById(R.id.layout_control_interval_widget_v1).performClick();
        save.performClick();
        assertTrue(idleUntil(activity::isFinishing));
        assertEquals("ECO", server(PET + "powersave/contract/" + CONTRACT)
                .getAsJsonObject("request").getAsJsonObject("powersave").get("checkFreq").getAsString());
    }

    @Test
    public void activityHistoryShowsTheCaloriesPerDay() {
        openPetModule();
        Activity activity = Robolectric.buildActivity(PetHistoryActivity.class).setup().get();
        RecyclerView days = first(activity.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(idleUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0));
    }

    /** The pet's geofence of the given id on the server stand-in, or null. */
    private static JsonObject serverGeofence(String id) {
        for (JsonElement g : server(PET + "geofence/contract/" + CONTRACT).getAsJsonObject("data").getAsJsonArray("geofences")) {
            JsonObject fence = g.getAsJsonObject().getAsJsonObject("geofence");
            if (id.equals(fence.get("id").getAsString())) {
                return fence;
            }
        }
        return null;
    }

    private static PetVirtualGeofenceFragment openGeofenceList(Activity activity) {
        PetVirtualGeofenceFragment list = fragment((androidx.fragment.app.FragmentActivity) activity, PetVirtualGeofenceFragment.class);
        assertTrue(idleUntil(() -> list.getBinding().radioGroup.getChildCount() == 2));
        // on loading, the list selects the stored (or first) geofence, which asks to confirm it: the user declines
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        return list;
    }

    @Test
    public void geofenceListSwitchesOneOnAndDeletesOne() {
        openPetModule();
        Activity activity = Robolectric.buildActivity(PetVirtualGeofenceActivity.class).setup().get();
        PetVirtualGeofenceFragment list = openGeofenceList(activity);
        assertTrue(shows(list.getBinding().radioGroup, "Parco"));
        assertFalse(serverGeofence("502").get("active").getAsBoolean());
        list.getBinding().radioGroup.getChildAt(1).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(idleUntil(activity::isFinishing));
        assertTrue(serverGeofence("502").get("active").getAsBoolean());

        Activity again = Robolectric.buildActivity(PetVirtualGeofenceActivity.class).setup().get();
        PetVirtualGeofenceFragment second = openGeofenceList(again);
        second.getBinding().radioGroup.getChildAt(1).findViewById(R.id.virtual_geofence_delete).performClick();
        Intent confirm = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(again.getString(R.string.delete_geofence_alert_title), confirm.getStringExtra("TITLE"));
        shadowOf(again).receiveResult(confirm, Activity.RESULT_OK, null);
        assertTrue(idleUntil(() -> second.getBinding().radioGroup.getChildCount() == 1));
        assertNull(serverGeofence("502"));
    }

    /** The markers the map stand-in holds on the screen's map. */
    private static boolean markerAt(CraMapFragment map, double latitude, double longitude) {
        if (map == null || map.getMap() == null) {
            return false;
        }
        for (MapObject o : map.getMap().getMapObjects()) {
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
        CraMapFragment map = (CraMapFragment) activity.getFragmentManager().findFragmentById(R.id.mapfragment);
        com.google.gson.JsonArray known = server(PET + "location/contract/" + CONTRACT).getAsJsonObject("data").getAsJsonArray("locations");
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
    public void petEditSavesTheNewWeightOnTheServer() {
        openPetModule();
        Activity edit = Robolectric.buildActivity(PetModuleEditActivity.class).setup().get();
        View weight = edit.findViewById(R.id.profile_info_weight);
        assertTrue(idleUntil(() -> "28".equals(first(weight, EditText.class).getText().toString())));
        first(weight, EditText.class).setText("31");
        ((SDButtonWidget) edit.findViewById(R.id.profile_info_btn_save)).performClick();
        assertTrue(idleUntil(edit::isFinishing));
        assertEquals(31.0, server("pet/VP0511A/contract/" + CONTRACT).getAsJsonObject("data").getAsJsonObject("pet")
                .get("petWeight").getAsDouble(), 0.01);
    }
}
