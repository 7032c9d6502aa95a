package cra.sysdata.com.craapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zennevia.extmodule_network_aznow.api.rest.data.dto.Incident;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cra.sysdata.com.craapp.AppTest;
import cra.sysdata.com.craapp.ui.fragment.trackingsinistri.AccordionWidget;
import cra.sysdata.com.craapp.ui.fragment.trackingsinistri.IconsStepper;
import it.allianz.mycare.R;

/** The user's claims and reports from the server, one claim's detail, one report's workflow data. */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1200dp") // room for the whole list
public class ClaimsTrackingTest extends AppTest {

    private TrackingSinistriActivity activity;

    @Before
    public void openTracking() {
        logInWithContract();
        activity = Robolectric.buildActivity(TrackingSinistriActivity.class).setup().get();
    }

    /** Runs the main looper, its clock included (the lists load after an animation delay), until the condition holds. */
    static boolean settle(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Activity shown : resumedActivities()) {
                // a frame of the host: lists changed off-frame (a pager's page) are laid out again
                shown.getWindow().getDecorView().requestLayout();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return false;
    }

    /** The texts the activity shows, for failure messages. */
    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (v instanceof android.widget.TextView) {
                out.append('[').append(((android.widget.TextView) v).getText()).append(']');
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        return out.toString();
    }

    static java.util.Collection<Activity> resumedActivities() {
        return androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED);
    }

    static View shown(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the detail link of the list row that shows the given view. */
    static void tapDetailLink(View inRow) {
        View row = inRow;
        while (row.findViewById(R.id.detailLink) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.detailLink).performClick();
    }

    @Test
    public void trackClaimsAndReportsListsBothFromTheServer() {
        assertTrue(texts(activity), settle(() -> shown(activity, "n°7001") != null));
        assertTrue("report listed", settle(() -> shown(activity, "Danni da acqua") != null));
        assertNotNull(texts(activity), shown(activity, "n°0001")); // the report's number
    }

    @Test
    public void claimDetailShowsTheClaimStepsFromTheServer() {
        assertTrue(settle(() -> shown(activity, "n°7001") != null));
        tapDetailLink(shown(activity, "n°7001"));
        assertTrue(texts(activity), settle(() -> shown(activity, "Denuncia ricevuta") != null));
        activity.findViewById(R.id.step_first).performClick(); // the user chooses the claim's next step
        assertTrue(texts(activity), settle(() -> shown(activity, "Il perito ti contatterà a breve.") != null));
    }

    /** A claim none of whose steps is reached yet still shows its first step. */
    @Test
    public void claimDetailWithNoStepReachedYetShowsItsFirstStep() {
        assertTrue(settle(() -> shown(activity, "n°7001") != null));
        for (com.google.gson.JsonElement step : serverData().getAsJsonArray("claims").get(0).getAsJsonObject().getAsJsonArray("steps")) {
            step.getAsJsonObject().addProperty("visible", false);
        }
        try {
            tapDetailLink(shown(activity, "n°7001"));
            assertTrue(texts(activity), settle(() -> shown(activity, "Denuncia ricevuta") != null));
        } finally {
            resetServer();
        }
    }

    /** A stepper given five steps and then three offers no button beyond the three. */
    @Test
    public void stepperGivenFewerStepsThanBeforeHidesTheButtonsBeyondThem() {
        IconsStepper stepper = new IconsStepper(activity);
        java.util.List<Incident.Step> steps = new java.util.ArrayList<>();
        for (int i = 0; i < 5; i++) {
            steps.add(new Incident.Step());
        }
        stepper.setSteps(steps, step -> { });
        stepper.setSteps(steps.subList(0, 3), step -> { });
        assertEquals(View.GONE, stepper.findViewById(R.id.step_third).getVisibility());
        assertEquals(View.GONE, stepper.findViewById(R.id.step_four).getVisibility());
    }

    /** An accordion whose content is built on each opening, closed at once and opened again, holds its content once. */
    @Test
    public void accordionClosedAtOnceAndOpenedAgainHoldsItsContentOnce() {
        AccordionWidget accordion = new AccordionWidget(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.el_headerLayout, "@layout/layout_accordion_header")
                .addAttribute(R.attr.el_contentLayout, "@layout/layout_accordion_content")
                .addAttribute(R.attr.el_inflateOnExpand, "true").build());
        accordion.collapse();
        accordion.getHeaderLayout().performClick();
        assertEquals(1, accordion.getContentLayout().getChildCount());
    }

    @Test
    public void reportDetailShowsTheReportWorkflowFromTheServer() {
        assertTrue(settle(() -> shown(activity, "Danni da acqua") != null));
        tapDetailLink(shown(activity, "Danni da acqua"));
        assertTrue(texts(activity), settle(() -> shown(activity, "Perdita dal tubo della lavatrice") != null));
        assertNull(texts(activity), shown(activity, activity.getString(R.string.usecase_geolocalization_address_title))); // no address row without its text
        assertNotNull(texts(activity), shown(activity, "Dove è successo?")); // the place node's title above the place
    }

    /** Rule: with neither claims nor reports on the server, the list says there is none (once both answers are in). */
    @Test
    public void trackingWithNoClaimsNorReportsSaysSo() {
        resetServer(data -> {
            data.add("claims", new com.google.gson.JsonArray());
            data.add("fnols", new com.google.gson.JsonArray());
        });
        try {
            logInWithContract();
            TrackingSinistriActivity empty = Robolectric.buildActivity(TrackingSinistriActivity.class).setup().get();
            assertTrue(texts(empty), settle(() -> shown(empty, empty.getString(R.string.stato_sinistri_nessun_sinistro)) != null));
        } finally {
            resetServer();
        }
    }

    /** Error path: for a claim the server no longer knows, its error answer is told (as the app's own message for an unlisted error) in place of the detail. */
    @Test
    public void claimDetailOfAClaimGoneFromTheServerShowsAnError() {
        assertTrue(settle(() -> shown(activity, "n°7001") != null));
        serverData().getAsJsonArray("claims").remove(0); // 7001
        try {
            tapDetailLink(shown(activity, "n°7001"));
            Intent error = nextStarted(activity);
            assertNotNull(error);
            Activity dialog = Robolectric.buildActivity(BaseCraDialogActivity.class, error).setup().get();
            assertTrue(texts(dialog), settle(() -> shown(dialog, dialog.getString(R.string.common_error_message)) != null));
        } finally {
            resetServer();
        }
    }
}
