/*
 * Inflates the widget library's bound layouts and builds its views under a themed Robolectric
 * context, then checks that each shows or reports the values of the model it is given. Text checks
 * walk the view tree for visible TextViews; binding checks call executePendingBindings before
 * reading views. Two tests take a sort-options dialog through saved instance state, once with its
 * static options cleared and once with a listener fragment, and check how it comes back.
 */
package com.zennevia.cra.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennevia.cra.widget.binding.CardBinding;
import com.zennevia.cra.widget.binding.PetInfoLayoutBinding;
import com.zennevia.cra.widget.model.ActivityCard;
import com.zennevia.cra.widget.model.BoundedCounter;
import com.zennevia.cra.widget.model.CollarBattery;
import com.zennevia.cra.widget.model.DialogState;
import com.zennevia.cra.widget.model.ObservableState;
import com.zennevia.cra.widget.model.PetStatusCard;
import com.zennevia.cra.widget.utils.SDSegmentedGroup;
import com.zennevia.cra.widget.view.SDCraConfirmView;
import com.zennevia.cra.widget.view.SDHomeOtherSensorsWidget;
import com.zennevia.cra.widget.view.SDPetActivityInfoHeaderWidget;
import com.zennevia.cra.widget.view.SensorItemView;
import com.zennevia.cra.widget.view.SortOptionsDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The widget library: its bound layouts and its views showing a model's values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetLibraryTest {

    /**
     * Wraps the application in an AppCompat Light theme, so each view built from this context
     * resolves its attributes against that theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light);

    @Test
    public void everyBoundLayoutInflatesIntoItsBinding() throws Exception {
        // Reads the generated mapper's private static layoutTagIndexes by reflection; its keys are
        // the layout ids passed to inflate below.
        Field field = DataBinderMapperImpl.class.getDeclaredField("layoutTagIndexes");
        field.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) field.get(null);
        for (int i = 0; i < layouts.size(); i++) {
            // Each layout is inflated with no parent and not attached; the null check's message is
            // the layout's resource name, so a failure names the layout.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layouts.keyAt(i), null, false);
            assertNotNull(context.getResources().getResourceEntryName(layouts.keyAt(i)), binding);
            // Runs the bindings with no variables set, so each layout must bind without a model.
            binding.executePendingBindings();
        }
    }

    @Test
    public void petStatusCardShowsThePet() {
        SDPetActivityInfoHeaderWidget card = new SDPetActivityInfoHeaderWidget(context);
        PetStatusCard.Builder.initStrings(card, false);
        card.setItem(new PetStatusCard.Builder().setName("Fido")
                .setState(PetStatusCard.PetType.values()[0], PetStatusCard.Activity2.SLEEP).setCalories(1234).build());
        List<String> texts = texts(card);
        assertTrue(texts.toString(), texts.contains("Fido"));
        // 1234 calories must appear with a dot between the thousands, as 1.234.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("1.234")));
    }

    @Test
    public void sensorItemShowsItsName() {
        SensorItemView item = new SensorItemView(context);
        // The title set here is both read back through getSensorName and looked for among the
        // visible texts.
        item.bind(new DialogState.Builder().withIconName("s1").withTitle("Sensore cucina").withCaption("Attivo")
                .withDismissible(true).build());
        assertEquals("Sensore cucina", item.getSensorName());
        assertTrue(texts(item).contains("Sensore cucina"));
    }

    @Test
    public void otherSolutionCardShowsTitleAndSubtitleInTheirOwnViews() {
        // Title and subtitle are checked in their own views, so a layout showing one value in both
        // fails.
        CardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.layout_other_solution_card, null, false);
        binding.setViewModel(new ActivityCard.Builder().setTitle("Casa sicura").setSubtitle("Protezione furto").build());
        binding.executePendingBindings();
        assertEquals("Casa sicura", binding.titleView.getText().toString());
        assertEquals("Protezione furto", binding.subtitleView.getText().toString());
    }

    @Test
    public void toggleRowShowsTheLabelOfItsModel() {
        // Inflated as a plain ViewDataBinding; setVariable returns true only when the layout
        // declares the variable, so the assert checks it accepts an ObservableState.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_control_status_alarm, null, false);
        ObservableState state = new ObservableState();
        // The label is an ObservableField set straight on the field of the state.
        state.label = new ObservableField<>("Allarme");
        assertTrue(binding.setVariable(PropertyIds.bindingId, state));
        binding.executePendingBindings();
        assertEquals("Allarme", ((TextView) binding.getRoot().findViewById(R.id.layout_control_status_alarm_v2)).getText().toString());
    }

    @Test
    public void collarWidgetTintsItsIconWithTheCollarColour() {
        PetInfoLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.layout_collar_widget, null, false);
        // the app passes the collar's colour in the battery-level slot; the power-off state gives the alert text colour
        CollarBattery collar = CollarBattery.create("123", "85%", R.color.collar_color_green, "In spegnimento", "", "", "");
        binding.setViewModel(collar);
        binding.executePendingBindings();
        // Compares the icon's filter with the one tint() builds for the same colour resource.
        assertEquals(tint(R.color.collar_color_green), binding.mLeftIcon.getColorFilter());
        // The colour changes on the model already bound, with no new setViewModel, so only the
        // model's change can reach the icon.
        collar.setBatteryLevel(R.color.collar_color_blue);
        binding.executePendingBindings();
        assertEquals(tint(R.color.collar_color_blue), binding.mLeftIcon.getColorFilter());
    }

    @Test
    public void confirmDrawableSetLaterShowsWhereTheConfirmDrawableAttributeShows() {
        SDCraConfirmView confirm = new SDCraConfirmView(context);
        Drawable drawable = new ColorDrawable(Color.GREEN);
        confirm.setConfirmDrawable(drawable);
        // Drains the main looper, so the check also holds if the view applies the drawable in
        // posted work.
        ShadowLooper.idleMainLooper();
        assertEquals(drawable, ((ImageView) confirm.findViewById(R.id.layout_cra_confirm_view_v1)).getDrawable());
        assertEquals(View.GONE, confirm.findViewById(R.id.layout_cra_confirm_view_v2).getVisibility()); // no background image
    }

    /**
     * Resolves the colour resource through the themed context and pairs it with SRC_ATOP, giving
     * the filter the collar test expects.
     */
    private PorterDuffColorFilter tint(int colorRes) {
        return new PorterDuffColorFilter(context.getColor(colorRes), PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void segmentedGroupReportsTheSegmentChosen() {
        SDSegmentedGroup group = new SDSegmentedGroup(context);
        // Each tag holds a key and a label split by "|"; checking the first segment reports the
        // key "casa" and the label "Casa", which the listener joins back into "casa|Casa".
        for (String tag : new String[] {"casa|Casa", "lago|Casa al lago"}) {
            RadioButton segment = new RadioButton(context);
            segment.setTag(tag);
            group.addView(segment);
            // setupChildren runs after each addView, so it runs again each time a segment joins.
            group.setupChildren();
        }
        List<String> chosen = new ArrayList<>();
        group.setCustomOnCheckedChangeListener((tag, label) -> chosen.add(tag + "|" + label));
        ((RadioButton) group.getChildAt(0)).setChecked(true);
        // Checking one segment yields exactly one callback.
        assertEquals(List.of("casa|Casa"), chosen);
    }

    @Test
    public void counterKeepsItsValueUnderTheMaximumItWasBuiltWith() {
        BoundedCounter counter = BoundedCounter.builder().setValue(5).setMaximum(10).build();
        assertEquals(5, counter.getValue());
        assertEquals(10, counter.getMaximum());
        // A value of 5 built with a maximum of 2 reads back as 2, capped at the maximum even
        // though setValue came first.
        assertEquals(2, BoundedCounter.builder().setValue(5).setMaximum(2).build().getValue());
    }

    @Test
    public void otherSensorsLabelTapOpensAndClosesTheSection() {
        SDHomeOtherSensorsWidget section = new SDHomeOtherSensorsWidget(context);
        // The section's first child holds its data binding; bindings run before each visibility
        // read so the tap's change reaches the views.
        ViewDataBinding binding = DataBindingUtil.getBinding(section.getChildAt(0));
        View sensors = section.findViewById(R.id.layout_home_other_sensors_v2);
        binding.executePendingBindings();
        assertEquals(View.GONE, sensors.getVisibility());
        // Each tap on the label toggles the sensors view: GONE, then VISIBLE, then GONE again.
        section.findViewById(R.id.layout_home_other_sensors_v1).performClick();
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, sensors.getVisibility());
        section.findViewById(R.id.layout_home_other_sensors_v1).performClick();
        binding.executePendingBindings();
        assertEquals(View.GONE, sensors.getVisibility());
    }

    @Test
    public void sortOptionsDialogRestoredInANewProcessClosesInsteadOfCrashing() throws Exception {
        ActivityController<AppCompatActivity> shown = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, since the activity's views are built during setup.
        shown.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        shown.setup();
        new SortOptionsDialogFragment.Builder(shown.get())
                .addOptions(List.<SortOptionsDialogFragment.SortOption>of(() -> "Calmo")).show();
        // Runs the fragment transaction started by show(), so the dialog is in the fragment
        // manager before the state is saved.
        ShadowLooper.idleMainLooper();
        Bundle state = new Bundle();
        shown.pause().saveInstanceState(state).stop();
        // the new process holds none of the options the Builder set
        Field options = SortOptionsDialogFragment.class.getDeclaredField("options");
        options.setAccessible(true);
        // The field is static, so setting it on null clears it for every instance.
        options.set(null, null);
        ActivityController<AppCompatActivity> restored = Robolectric.buildActivity(AppCompatActivity.class);
        restored.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // Rebuilds an activity from the saved state, which brings the dialog fragment back while
        // options is null.
        restored.setup(state);
        ShadowLooper.idleMainLooper();
        // The restored dialog must be gone from the fragment manager once the looper has run.
        assertNull(restored.get().getSupportFragmentManager().findFragmentByTag("SortOptionsDialogFragment"));
    }

    /** A screen's field that asks the dialog for a temper and keeps the pick. */
    public static class TemperField extends Fragment implements SortOptionsDialogFragment.SortOptionListener {
        /**
         * Stays null until the dialog reports a pick.
         */
        String picked;

        @Override
        public void onOptionSelected(DialogInterface dialog, int which, SortOptionsDialogFragment.SortOption option) {
            // Keeps only the option's name, which the rotation test compares.
            picked = option.getName();
        }
    }

    @Test
    public void sortOptionsDialogRebuiltByARotationReportsToTheRebuiltScreen() {
        ActivityController<AppCompatActivity> shown = Robolectric.buildActivity(AppCompatActivity.class);
        shown.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        shown.setup();
        TemperField field = new TemperField();
        // commitNow adds the field at once, so it is in the fragment manager before the dialog is
        // shown with it as listener.
        shown.get().getSupportFragmentManager().beginTransaction().add(field, "field").commitNow();
        new SortOptionsDialogFragment.Builder(shown.get()).setListener(field)
                .addOptions(List.<SortOptionsDialogFragment.SortOption>of(() -> "Calmo")).show();
        ShadowLooper.idleMainLooper();
        Bundle state = new Bundle();
        // Unlike the clearing test, this one also destroys the activity before rebuilding, so the
        // original instances are gone.
        shown.pause().saveInstanceState(state).stop().destroy();
        ActivityController<AppCompatActivity> rotated = Robolectric.buildActivity(AppCompatActivity.class);
        rotated.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // The saved state restores both fragments under their tags in the new activity.
        rotated.setup(state);
        ShadowLooper.idleMainLooper();
        FragmentManager manager = rotated.get().getSupportFragmentManager();
        ((AlertDialog) ((SortOptionsDialogFragment) manager.findFragmentByTag("SortOptionsDialogFragment")).getDialog())
                .getListView().performItemClick(null, 0, 0);
        // The pick must land on the field found by tag in the rebuilt activity, not on the
        // instance made before the rotation.
        assertEquals("Calmo", ((TemperField) manager.findFragmentByTag("field")).picked);
    }

    private static List<String> texts(View view) {
        // Drains the main looper first, so text set in posted work is in place before the walk.
        ShadowLooper.idleMainLooper();
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Records only visible TextViews, but the group check below ignores visibility, so
        // children of hidden groups are still visited.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
