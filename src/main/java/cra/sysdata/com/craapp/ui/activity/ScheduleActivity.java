/*
 * Hosts the schedule list screens. onCreate inflates the layout, gets the
 * ScheduleListFragmentViewModel, sets up the toolbar, opens chat from the FAB and starts
 * NavigationManager at ScheduleListGroup.screen. Deleting takes two steps: a caller first stores
 * an id with setScheduleIdToDelete. When a result for request code 670 returns RESULT_OK,
 * onActivityResult passes that id to the view model's deleteSchedule and clears it. The pending id
 * survives recreation through onSaveInstanceState.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.view.SDToolbarWidget;

import cra.sysdata.com.craapp.databinding.FabConstraintLayoutBinding;
import cra.sysdata.com.craapp.ui.activity.screens.ScheduleListGroup;
import cra.sysdata.com.craapp.viewmodel.ScheduleListFragmentViewModel;

import it.allianz.mycare.R;

import navigation.NavigationManager;

public class ScheduleActivity extends BaseCraActivity  {

    private SDToolbarWidget toolbar;
    private ScheduleListFragmentViewModel viewModel;
    /**
     * Pending id kept between setScheduleIdToDelete and the result; null when nothing is waiting.
     * It is saved under the key "scheduleIdToDelete".
     */
    private String scheduleIdToDelete;

    @Override
    FabConstraintLayoutBinding getBinding() {
        return (FabConstraintLayoutBinding) mBinding;
    }

    private void openChat(View view) {
        launch(this, ChatActivity.class);
    }

    private void onNavigationClick(VisibilityState s) {
        this.finish();
    }

    public void setScheduleIdToDelete(String scheduleId) {
        scheduleIdToDelete = scheduleId;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the stored id in place for a later
        // result.
        if (requestCode == 670
            && resultCode == RESULT_OK) {
            // Check only in case of success
            viewModel.deleteSchedule("onDeleteSchedule", scheduleIdToDelete);
            // Cleared after use, so a later OK result passes null instead of repeating the same
            // delete.
            scheduleIdToDelete = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("scheduleIdToDelete", scheduleIdToDelete);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored in onCreate, so a result delivered after recreation still finds the id.
            scheduleIdToDelete = savedInstanceState.getString("scheduleIdToDelete");
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_schedule);
        viewModel = ViewModelProviders.of(this).get(ScheduleListFragmentViewModel.class);
        initContainer(R.id.schedule_root_view);
        toolbar = initToolbar(1);
        if (toolbar != null) {
            toolbar.setSubtitle(getString(R.string.menu_item_expiration_calendar));
            toolbar.setLeftIconClickListener(s->onNavigationClick(s));
            // The widget's inner Toolbar becomes the action bar, and its own title is cleared, so
            // the action bar shows no title of its own.
            this.setSupportActionBar(toolbar.getToolbar());
            getSupportActionBar().setTitle(null);
            toolbar.setVisibility(View.VISIBLE);

        }
        showUserImage();
        this.getBinding().floatingActionButton.setOnClickListener(list -> openChat(list));

        // Receives savedInstanceState, which is null on a fresh start.
        NavigationManager.init(this, ScheduleListGroup.getInstance(), ScheduleListGroup.screen, savedInstanceState);
    }

}
