/*
 * Shows the event history flow under toolbar variant 1, whose subtitle is the events menu label.
 * The toolbar's left icon closes the screen and the floating action button opens the chat.
 * NavigationManager restores the flow from the saved state.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.view.SDToolbarWidget;

import cra.sysdata.com.craapp.databinding.BaseFloatingActionButtonBinding;
import cra.sysdata.com.craapp.ui.activity.screens.EventHistoryGroup;

import navigation.NavigationManager;

import it.allianz.mycare.R;

public class EventHistoryActivity extends BaseCraActivity {

	private SDToolbarWidget toolbar;

	@Override BaseFloatingActionButtonBinding getBinding() {
		return (BaseFloatingActionButtonBinding) mBinding;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_event_history);
		initContainer(R.id.event_history_root_view);
		// initToolbar may return null, so all toolbar setup is guarded, and getToolbar can then
		// return null too.
		toolbar = initToolbar(1);
		if (toolbar != null) {
			toolbar.setSubtitle(getString(R.string.menu_item_events));
			toolbar.setLeftIconClickListener(this::onToolbarLeftClick);
            // The widget's inner toolbar becomes the support action bar with its title cleared, so
            // only the subtitle set above is visible.
            setSupportActionBar(toolbar.getToolbar());
            toolbar.showTopIcon();
            getSupportActionBar().setTitle(null);
            toolbar.setVisibility(View.VISIBLE);
		}
		showUserImage();
		getBinding().floatingActionButton.setOnClickListener(this::onChatClick);

		// Activates the event history flow
		NavigationManager.init(this, EventHistoryGroup.getInstance(), EventHistoryGroup.screen, savedInstanceState);
	}

	private void onChatClick(View view) {
		launch(EventHistoryActivity.this, ChatActivity.class);
	}

	public SDToolbarWidget getToolbar() {
		return toolbar;
	}

	/**
	 * The visibility state is ignored, and any left-icon tap closes the activity.
	 */
	private void onToolbarLeftClick(VisibilityState visibilityState) {
		finish();
	}
}
