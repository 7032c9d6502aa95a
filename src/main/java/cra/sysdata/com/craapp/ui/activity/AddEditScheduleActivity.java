/*
 * Modal activity that runs the schedule flow through NavigationManager instead of a single content
 * fragment. start2 passes a boolean extra. onCreate reads it and starts the flow at the category
 * screen for a new schedule, or at the update screen otherwise. Back closes the activity from the
 * update or category screen. On the create screen it first lets NavigationManager step back.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.ui.activity.screens.ScheduleFlow;

import navigation.NavigationManager;
import navigation.ScreenLink;

public class AddEditScheduleActivity extends BaseModalActivity {

    public static final String BUNDLE_EXTRA_IS_NEW_SCHEDULE = "BUNDLE_EXTRA_IS_NEW_SCHEDULE";

    private boolean isNewSchedule;

    /**
     * Bundle sized for its single extra; launch is the base-class helper that opens the activity
     * with it.
     */
    public static void start2(FragmentActivity activity, boolean isNewSchedule) {

        Bundle bundle = new Bundle(1);
        bundle.putBoolean(BUNDLE_EXTRA_IS_NEW_SCHEDULE, isNewSchedule);

        launch(activity, AddEditScheduleActivity.class, bundle);
    }

    @Override
    public void onBackPressed() {

        final NavigationManager navigationManager = NavigationManager.getInstance(this);
        // With no manager the link is null, no branch matches, and back does nothing.
        final ScreenLink link = (navigationManager != null) ? navigationManager.getCurrentScreen() : null;

        if (ScheduleFlow.scheduleUpdateScreen.equals(link)) {
            supportFinishAfterTransition();
        } else if (ScheduleFlow.scheduleCreateScreen.equals(link)) {

            // The activity finishes only when NavigationManager.onBackPressed returns false. On
            // any screen not listed here, back is ignored.
            if (!NavigationManager.onBackPressed(this)) {
                supportFinishAfterTransition();
            }

        } else if (ScheduleFlow.scheduleCategoryScreen.equals(link)) {
            supportFinishAfterTransition();
        }

    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        final Intent intent = getIntent();

        // Without the extra, isNewSchedule stays false and the flow opens at the update screen.
        if (intent != null && intent.hasExtra(BUNDLE_EXTRA_IS_NEW_SCHEDULE)) {
            isNewSchedule = intent.getBooleanExtra(BUNDLE_EXTRA_IS_NEW_SCHEDULE, false);
        }

        ScreenLink link = (isNewSchedule) ? ScheduleFlow.scheduleCategoryScreen : ScheduleFlow.scheduleUpdateScreen;
        NavigationManager.init(this, ScheduleFlow.getInstance(), link, savedInstanceState);
    }

    @Override
    public AnimatedListFragment createContentFragment() {
        // Returns null because the flow's screens are driven by NavigationManager, set up in
        // onCreate.
        return null;
    }
}
