package cra.sysdata.com.craapp.ui.fragment;

import static cra.sysdata.com.craapp.ui.fragment.Screens.first;
import static cra.sysdata.com.craapp.ui.fragment.Screens.fragment;
import static cra.sysdata.com.craapp.ui.fragment.Screens.idleUntil;
import static cra.sysdata.com.craapp.ui.fragment.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDSolutionScrollWidget;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.ui.activity.CameraWifiConfigActivity;
import cra.sysdata.com.craapp.ui.activity.ChatActivity;
import cra.sysdata.com.craapp.ui.activity.ConsumptionThresholdActivity;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import cra.sysdata.com.craapp.utils.SensorUtils;
import com.zennevia.cra.widget.view.SDButtonWidget;
import cra.sysdata.com.craapp.ui.activity.SDModalActivity;
import cra.sysdata.com.craapp.ui.activity.module.HomeModuleActivity;
import cra.sysdata.com.craapp.ui.activity.module.PersonModuleActivity;
import cra.sysdata.com.craapp.ui.fragment.solutions.PersonSolutionsFragment;
import it.allianz.mycare.R;

/** Jobs 43-45: home and IoT module, sensors, camera and thresholds; the information-only modules. */
public class HomeJobsTest extends AppTest {

    @Before
    public void logIn() {
        logInWithContract();
    }

    @Test
    public void homeModuleSyncsTheHomeBoxFromTheServer() {
        HomeModuleActivity home = Robolectric.buildActivity(HomeModuleActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabbed_module_template_tabs);
        assertTrue(idleUntil(() -> tabs.getTabCount() > 0));
        // the home box synced from the server: its sensors are in the session, the module's header on the screen
        assertTrue(idleUntil(() -> SessionHolder.getInstance().getSession().getSensors() != null
                && !SessionHolder.getInstance().getSession().getSensors().isEmpty()));
        assertTrue(shows(home.getWindow().getDecorView(), "Casa"));
        // a premium contract's home shows no sensor tab (the module hides it for premium contracts)
        assertEquals(1, tabs.getTabCount());
    }

    @Test
    public void informationModuleShowsItsBundledSolutionsOpensAProductAndAsksMore() {
        PersonModuleActivity person = Robolectric.buildActivity(PersonModuleActivity.class).setup().get();
        fragment(person, PersonSolutionsFragment.class);
        SDSolutionScrollWidget owned = person.findViewById(R.id.solution_scroll);
        RecyclerView cards = first(owned, RecyclerView.class);
        assertTrue(idleUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0
                && cards.findViewHolderForAdapterPosition(0) != null));
        nextStarted(person);
        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        card.findViewById(R.id.solution_card_info).performClick();
        assertEquals(SDModalActivity.class.getName(), nextStarted(person).getComponent().getClassName());
        first(card, SDButtonBorderlessWidget.class).getButton().performClick();
        assertEquals(ChatActivity.class.getName(), nextStarted(person).getComponent().getClassName());
    }

    @Test
    public void cameraWifiSetUpIsSavedOnTheServer() {
        HomeModuleActivity home = Robolectric.buildActivity(HomeModuleActivity.class).setup().get();
        // the camera's playback button of the sensor list starts the set-up for its home box
        CameraWifiConfigActivity.startWifiConfig(home, "HB000123", "M0060A", "Home box soggiorno");
        Intent start = shadowOf(home).getNextStartedActivity();
        CameraWifiConfigActivity wifi = Robolectric.buildActivity(CameraWifiConfigActivity.class, start).setup().get();
        CameraWifiConfigFragment form = fragment(wifi, CameraWifiConfigFragment.class);
        View ssid = wifi.findViewById(R.id.cameraWifiConfigSSID);
        assertTrue(idleUntil(() -> ((SDButtonWidget) wifi.findViewById(R.id.cameraWifiConfigConfirm)).getButton().getText().length() > 0));
        first(ssid, EditText.class).setText("CasaRossi");
        first(wifi.findViewById(R.id.cameraWifiConfigPassword), EditText.class).setText("wifi-segreta");
        // the security picker answers with the option the user chose (a protected network)
        form.onOptionSelected(null, 1, SensorUtils.getWifiSecurityOptions().get(1));
        ((SDButtonWidget) wifi.findViewById(R.id.cameraWifiConfigConfirm)).performClick();
        assertTrue(idleUntil(() -> "CONFIGURED".equals(Screens.server("home/voucher/VH0060A/module/M0060A")
                .getAsJsonObject("data").getAsJsonObject("home").get("wifiConfigState").getAsString())));
    }

    private static String serverThreshold() {
        for (com.google.gson.JsonElement s : Screens.server("home/voucher/VH0060A/module/M0060A")
                .getAsJsonObject("data").getAsJsonObject("home").getAsJsonArray("sensor")) {
            if ("S3".equals(s.getAsJsonObject().get("sensorId").getAsString())) {
                return String.valueOf(s.getAsJsonObject().get("threshold"));
            }
        }
        return null;
    }

    @Test
    public void consumptionThresholdDraggedAndSavedOnTheServer() {
        HomeModuleActivity home = Robolectric.buildActivity(HomeModuleActivity.class).setup().get();
        // the power sensor's settings in the sensor list open the threshold screen with these extras
        android.os.Bundle extra = new android.os.Bundle();
        extra.putString("BUNDLE_EXTRA_SENSOR_ID", "S3");
        extra.putString("BUNDLE_EXTRA_DEVICE_ID", "HB000123");
        extra.putString("BUNDLE_EXTRA_MODULE_ID", "M0060A");
        extra.putString("BUNDLE_EXTRA_NAME", "Consumi elettrici");
        extra.putString("BUNDLE_EXTRA_VOUCHER_ID", "VH0060A");
        home.startActivity(new Intent(home, ConsumptionThresholdActivity.class).putExtras(extra));
        Intent start = shadowOf(home).getNextStartedActivity();
        Activity threshold = Robolectric.buildActivity(ConsumptionThresholdActivity.class, start).setup().get();
        CrystalRangeSeekbar bar = first(threshold.findViewById(R.id.rangeSeekbar), CrystalRangeSeekbar.class);
        SDButtonWidget save = threshold.findViewById(R.id.save_data_btn);
        assertTrue(idleUntil(() -> save.getButton().getText().length() > 0 && bar.getWidth() > 0));
        String before = serverThreshold();
        // the user drags the upper thumb from the right end towards the middle
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 5, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, bar.getWidth() * 0.6f, 5, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, bar.getWidth() * 0.6f, 5, 0));
        save.performClick();
        assertTrue(idleUntil(threshold::isFinishing));
        assertTrue(!before.equals(serverThreshold()));
    }
}
