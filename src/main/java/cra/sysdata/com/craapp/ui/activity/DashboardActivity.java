/*
 * Hosts the main dashboard screen and its side navigation drawer, and relays actions between the
 * view and a DashboardFragmentViewModel through string-keyed sendAction calls and observed
 * LiveData streams. onCreate wires six observers, and each one routes a Resource to a handler,
 * such as drawer population, logout navigation, push-notification setup or opening a PDF. The
 * push-notification opt-in runs as a chain of steps. requestUserData sends a retrieval action, the
 * retrieved ScreenState may trigger a saved choice, and the resulting UiToggle triggers a sync
 * whose outcome is only logged. Dialog results come back through onActivityResult request codes,
 * and the drawer's open state is mirrored into the toolbar icon, the badge and the floating
 * button.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.utils.AnimationEndListener;
import com.zennevia.cra.widget.utils.BaseModel;
import com.zennevia.cra.widget.utils.MenuEntry;
import com.zennevia.cra.widget.utils.TypedField;
import com.zennevia.cra.widget.view.SDIconNotificationWidget;
import com.zennevia.cra.widget.view.NavigationAdapter;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.databinding.DashboardBaseBinding;
import cra.sysdata.com.craapp.model.ScreenState;
import cra.sysdata.com.craapp.model.UiEmpty;
import cra.sysdata.com.craapp.model.UiToggle;
import cra.sysdata.com.craapp.network.AlarmListenerService;
import cra.sysdata.com.craapp.analytics.Analytics2;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.ui.activity.screens.DashboardFlow;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.utils.TextViewUtils;
import cra.sysdata.com.craapp.viewmodel.DashboardFragmentViewModel;

import app.data.resource.Resource;
import app.model.parcel.OperationStatus;

import bus.annotation.Produce;

import navigation.NavigationManager;
import navigation.ScreenLink;

import kotlin.Pair;

import it.allianz.mycare.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

public class DashboardActivity extends BaseCraActivity implements SDIconNotificationWidget.OnNotificationClickListener {
	private static final org.slf4j.Logger logger = LoggerFactory.getLogger(DashboardActivity.class);

	/**
	 * Created in onCreate, so every handler that calls sendAction depends on onCreate having run
	 * first.
	 */
	private DashboardFragmentViewModel viewModel;

    /**
     * Set once a user-data response arrives while a request is outstanding; after that,
     * requestUserData no longer asks for data.
     */
    private boolean dataLoaded = false;
    /**
     * True between requestUserData and the matching response. It is only reset when that response
     * leads to saving a push choice.
     */
    private boolean dataRequested = false;

	/**
	 * Schedule id stored by setPendingScheduleId and consumed once by the request-code 670 result;
	 * it is cleared afterwards so a later result cannot reuse it.
	 */
	private String pendingScheduleId;
	/**
	 * Guards the push-notification dialog answer, so only the first button event after the prompt
	 * is turned into a saved choice.
	 */
	private boolean pushChoicePending = false;
	/**
	 * Last count passed to updateToolbarBadgeCount, kept so that drawer toggles and animation ends
	 * can redraw the badge without asking for it again.
	 */
	private int badgeCount = 0;

	/**
	 * Drawer menu callbacks; each click first toggles the drawer with animateReveal and then
	 * resyncs the toolbar and floating button.
	 */
	private NavigationAdapter.OnItemClickListener navigationListener = new NavigationAdapter.OnItemClickListener() {

		@Override
		public void onMenuClosed() {

		}

		@Override
		public void onItemClick(Class<?> targetView, boolean logout, String instruction) {
			getBinding().navigationDrawer.animateReveal();
			updateDrawerState();

			// The entry's fields pick the action in priority order: a target activity is launched,
			// otherwise the logout flag opens a confirm dialog, otherwise a non-empty FAQ
			// instruction is sent to the view model, and anything else shows an under-construction
			// snackbar.
			if(targetView!=null) {

                if (NotificationCenterActivity.class == targetView) {
                    AppBootstrap.getInstance().getAnalytics().trackEvent("app", "open", "notification");
                    AnalyticsEvents.INSTANCE.trackNotificationsSection();
                } else if (TutorialActivity.class == targetView) {
                    AppBootstrap.getInstance().getAnalytics().trackEvent("app", "open", "tutorial");
                    AnalyticsEvents.INSTANCE.trackTutorial();
                } else if(ScheduleActivity.class == targetView) {
					AnalyticsEvents.INSTANCE.trackDeadlines();
				}

                launch(DashboardActivity.this, targetView);
			}else if(logout){
                // Request code 101 is handled in onActivityResult, which sends "onLogout" only on
                // RESULT_OK.
                BaseCraDialogActivity.start3(
                        DashboardActivity.this,
                        getString(R.string.logout_dialog_title),
                        getString(R.string.logout_dialog_message),
                        101);
            }else if(instruction!=null && !"".equalsIgnoreCase(instruction)){
                AppBootstrap.getInstance().getAnalytics().trackEvent("app", "open", "faq");
                AnalyticsEvents.INSTANCE.trackFaq();
                viewModel.sendAction("onFaqInstructionClick",instruction);
			} else {
                TextViewUtils.showUnderConstructionSnack(DashboardActivity.this);
            }
		}

		@Override
		public void onContractClick() {
			getBinding().navigationDrawer.animateReveal();
			// Request code 100 makes onActivityResult open DisambiguationActivity and finish this
			// screen when the user confirms.
			BaseCraDialogActivity.start3(
					DashboardActivity.this,
					getString(R.string.change_contract_title),
					getString(R.string.change_contract_message),
                    100);
		}
	};

	/**
	 * Rebuilds the drawer entries from each dashboard-state emission. When state is null, the
	 * drawer gets an empty list and is marked disabled.
	 */
	private void populateDrawer(Resource<DashboardFragmentViewModel.DashboardState> state){

		List<TypedField> navigationEntries = new ArrayList<>();
		boolean disabled = true;
		if (state!=null) {
			// The policy entry is added only when data exists and isLoaded() is false. For
			// example, data with isLoaded() false gives disabled = false and adds the formatted
			// title and subtitle entry.
			disabled = state.data == null || state.data.isLoaded();
			boolean progress = state.data != null && state.data.isRefreshing();
			navigationEntries.add(new TypedField(R.drawable.ic_notification, getString(R.string.menu_item_notifications), NotificationCenterActivity.class));
			navigationEntries.add(new TypedField(R.drawable.ic_schedule, getString(R.string.menu_item_expiration_calendar), ScheduleActivity.class));
			navigationEntries.add(new TypedField(R.drawable.ic_event_avviso, getString(R.string.menu_item_events), EventHistoryActivity.class));
			navigationEntries.add(new TypedField(R.drawable.ic_tracking, getString(R.string.menu_item_incident), TrackingSinistriActivity.class));
			// The FAQ entry has no target class, so clicking it takes the instruction branch; the
			// instruction is "faqpremium" while the data is refreshing and "faq" otherwise.
			navigationEntries.add(new TypedField(R.drawable.ic_faq, getString(R.string.menu_item_faq), null, progress?"faqpremium":"faq"));
			navigationEntries.add(new TypedField(R.drawable.ic_discover_feature, getString(R.string.menu_item_tutorial), TutorialActivity.class));
			if(!disabled){
				navigationEntries.add(new TypedField(-1,String.format(getString(R.string.navigation_drawer_policy_btn),state.data.getTitle(),state.data.getSubtitle()), null, 1));
            }
			navigationEntries.add(new TypedField(R.drawable.ic_logout, getString(R.string.menu_item_logout), null,true));
			// Collects the descriptions of selected MenuEntry items from the second-home list and
			// reports them as an analytics property; other item types and null descriptions are
			// skipped.
			List<String> activeDescriptions = new ArrayList<>();
			if (state.data!=null) {
				for (BaseModel entry : state.data.getSecondHomeItems()) {
					if(entry instanceof MenuEntry && ((MenuEntry)entry).isSelected() && ((MenuEntry) entry).getDescription()!=null){
						activeDescriptions.add(((MenuEntry) entry).getDescription());
					}
				}
			}
			AnalyticsEvents.INSTANCE.trackCategoriesProperty(activeDescriptions);
		}

		getBinding().navigationDrawer.setData(DashboardActivity.this, navigationEntries, navigationListener, disabled);
		getBinding().navigationDrawer.setLineDivider(R.drawable.line_divider);
		getBinding().navigationDrawer.setInterpolatorParams(3, 1.2f);
		// When the reveal animation ends, the toolbar icon is reset to variant 0 and the cached
		// badge count is reapplied to the drawer.
		getBinding().navigationDrawer.setEndAnimationListener(new AnimationEndListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				updateToolbarLeftIcon(0, badgeCount);
				getBinding().navigationDrawer.updateRange(badgeCount, 0);
				super.onAnimationEnd(animation);
			}
		});
	}

	/**
	 * Observed on the logout state, which the "onLogout" action drives. It resets the login
	 * analytics parameters and then clears the task, so back cannot return to the dashboard.
	 */
	private void navigateToLogin(Resource<DashboardFragmentViewModel.DashboardState> screenState){
        Analytics2.INSTANCE.setGlobalParam(new Pair<>("prop8", "not_logged"));
        Analytics2.INSTANCE.removeGlobalParams("prop10");
		Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * Tags the ScreenState with this activity's class, so the type check in
	 * onConsumeDataRetrieveUserDataResponseEvent accepts it.
	 */
	private void onUserDataRetrieved(Resource<ScreenState> retrieveDataResult) {
		if(handleSuccessResult(retrieveDataResult)) {
			if (retrieveDataResult != null) {
				ScreenState screenState = retrieveDataResult.data;
				if (screenState != null) {
					screenState.setTypeFromClass(DashboardActivity.class);
					onConsumeDataRetrieveUserDataResponseEvent(screenState);
				}
			}
		}
	}

	/**
	 * Tags the toggle with this activity's class before it is passed on, which keeps the tagging
	 * the same as for the user-data result.
	 */
	private void onPneAddUserRetrieved(Resource<UiToggle> event) {
		if(handleSuccessResult(event)) {
			if (event != null) {
				UiToggle uiToggle = event.data;
				if (uiToggle != null) {
					uiToggle.setTypeFromClass(DashboardActivity.class);
					onConsumeNetworkPneAddUserResponseEvent(uiToggle);
				}
			}
		}
	}

	/**
	 * Last step of the push-notification chain; the sync result is only logged.
	 */
	private void onPneSyncRetrieved(Resource<UiEmpty> event) {
		if(handleSuccessResult(event)){
			OperationStatus result = event!=null?event.data:null;
			if (result != null) {
				if (result.isOk()) {
					logger.debug("PNE Sync performed");
				} else {
					logger.debug("PNE Sync NOT performed cause : " + result.getMessage());
				}
			}
		}
	}

	/**
	 * The instruction state's text is used as a local file path and exposed through the app's
	 * FileProvider authority. The viewer gets read permission on that URI.
	 */
	private void openPdfDocument(Resource<DashboardFragmentViewModel.InstructionState> event) {
		if(handleSuccessResult(event) && event.data!=null){
			File localFile = new File(event.data.getText());
			Uri uriFile = FileProvider.getUriForFile(this, "it.allianz.mycare.fileprovider", localFile);

			// The snackbar fallback appears both when no PDF handler is detected and when
			// launching the chooser still finds no activity.
			if (TextViewUtils.canOpenPdf(this, uriFile)) {
				Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
				pdfOpenintent.setDataAndType(uriFile, "application/pdf");
				pdfOpenintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				Intent intent = Intent.createChooser(pdfOpenintent, "");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					showAdobeLinkSnack();
				}
			} else {
				showAdobeLinkSnack();
			}
		}
	}

	private void onFloatingButtonClick(View view) {
		AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "floating_button");
		AnalyticsEvents.INSTANCE.trackSectionView();
		launch(DashboardActivity.this, ChatActivity.class);
	}

	private void openAdobeLink(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.version_adobe)));
		startActivity(intent);
	}

	/**
	 * Indefinite snackbar whose action opens the URL held in the version_adobe string resource.
	 */
	private void showAdobeLinkSnack() {
		Snackbar.make(getBinding().rootLayout, R.string.open_adobe_link, Snackbar.LENGTH_INDEFINITE)
				.setAction(R.string.open_link, view -> openAdobeLink(view))
				.show();
	}

	private void retrieveAppData() {
		viewModel.sendAction("RETRIEVE_APP_DATA_FOR_USER_ACTIVITY");
	}

	// Syncs toolbar icon, badge and floating button with the drawer's open state
	private void updateDrawerState() {
		if (!getBinding().navigationDrawer.isItemsVisible()) {
			// The drawer is closed here, so the toolbar shows icon variant 3 with the badge and
			// the floating button is hidden.
			updateToolbarLeftIcon(3, badgeCount);
			getBinding().navigationDrawer.updateRange(badgeCount, 0);
			getBinding().addFab.hide();
		} else {
			getBinding().addFab.show();
		}
	}

	@Override
	DashboardBaseBinding getBinding() {
		return (DashboardBaseBinding) mBinding;
	}

	/**
	 * Must be called before the dialog that returns request code 670, because that result sends
	 * the stored id.
	 */
	public void setPendingScheduleId(String parcId){
		this.pendingScheduleId = parcId;
	}

    /**
     * Skipped once data has loaded. Repeated calls before the response arrives each send the
     * retrieval action again.
     */
    public void requestUserData() {
        if (!dataLoaded) {
            dataRequested = true;
            retrieveAppData();
        }
	}

	@Override
	public void onNotificationClick(VisibilityState state) {
		// Opening analytics are tracked only when the drawer is currently closed, meaning this tap
		// opens it.
		if(!getBinding().navigationDrawer.isItemsVisible()) {
			AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "menu");
			AnalyticsEvents.INSTANCE.trackOpening();
		}

		getBinding().navigationDrawer.animateReveal();
		updateDrawerState();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled dialogs (non-OK results) are ignored for every request code.
		if(resultCode==Activity.RESULT_OK) {
			switch(requestCode){
				case 100:
					launch(this, DisambiguationActivity.class);
					finish();
					break;

				case 101:
                    viewModel.sendAction("onLogout");
					break;

                case 670:
                    // Sends the id stored by setPendingScheduleId; it is null if that was never
                    // called.
                    viewModel.sendAction("ON_DELETE_SCHEDULE", pendingScheduleId);
                    pendingScheduleId = null;
                    break;

				default:
					break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first instead of leaving the screen.
		if(getBinding().navigationDrawer.isItemsVisible()){
			getBinding().navigationDrawer.animateReveal();
		}else{
			super.onBackPressed();
		}
	}

	@Produce
	public void onConsumeDataRetrieveUserDataResponseEvent(ScreenState screenState) {
		if(screenState.isTypeOf(DashboardActivity.class)){
			screenState.getAction();
			if (dataRequested) {
				// Saving a choice is triggered when local push is enabled in the action and the
				// state is not visible, or when isEnabled2() is true. Only then is dataRequested
				// reset and pushChoicePending set, so the dialog answer is accepted.
				if((screenState.getAction()!=null && screenState.getAction().isLocalPushNotificationsEnabled() && !screenState.isVisible()) || screenState.isEnabled2()) {
					dataRequested = false;
                    pushChoicePending = true;
                    viewModel.sendAction("PNE_SAVE_USER_CHOICE", Boolean.TRUE);
				}
                // Marked as loaded for any accepted response while requested, whether or not a
                // choice was sent.
                dataLoaded = true;
			}
		}
	}

	@Produce
	public void onConsumeNetworkPneAddUserResponseEvent(UiToggle event) {
		logger.debug("Push Notification Engine has " +
				(event.isOk() ? "" : "not ") +
				"activate the service [error: " +
				(event.isOk() ? "none" : event.getMessage()) +
				"]");
		// Passes the toggle's enabled flag on to the sync action, whose result arrives in
		// onPneSyncRetrieved.
		viewModel.sendAction("PNE_SYNC_USER",event.getEnabled());
	}

	@Produce
	@Override
	public void onConsumeSDDialogFragmentEvent(PopupDialogFragment.ButtonClickEvent event) {
		// Service and generic-error dialogs go to the base handling, while dialogs typed with this
		// activity's simple name carry the push-notification answer.
		if (event.isTypeOf(AlarmListenerService.class) || event.isType(getClass().getSimpleName() + "_GenericErrorOwner")) {
			super.onConsumeSDDialogFragmentEvent(event);
		} else if (event.isType(DashboardActivity.class.getSimpleName())) {
			if (pushChoicePending) {
				// Cleared before acting, so a repeated button event cannot save a second choice.
				pushChoicePending = false;
				boolean answer;
				// Button id 2 counts as acceptance; every other button is treated as a refusal.
				if (event.getButtonId() == 2) {
					logger.debug("User wants to activate push notifications! Posting a NetworkPneAddUserRequestEvent...");
					answer = true;
				} else {
					logger.debug("User deny the push notifications activation! Do nothing...");
					answer = false;
				}
				viewModel.sendAction("PNE_SAVE_USER_CHOICE", answer);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must be set before initContainer and any getBinding call, because getBinding
		// only casts mBinding.
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
		initContainer(R.id.dashboard_root_view);
		setShouldLoadUserImage(true);
		initToolbar(0).setBurgerIconClickListener(this);
		setDoubleTapCheckOnExit(true);

		viewModel = ViewModelProviders.of(this).get(DashboardFragmentViewModel.class);
		// Observers are registered before "onAttached" is sent, so the handlers are in place for
		// the state that action produces.
		viewModel.getDashboardState().observe(this, this::populateDrawer);
		viewModel.getLogoutState().observe(this, this::navigateToLogin);
		viewModel.getPetSaveResultState().observe(this, this::onUserDataRetrieved);
		viewModel.getPetProfileState().observe(this, this::onPneAddUserRetrieved);
		viewModel.getPetTabState().observe(this, this::onPneSyncRetrieved);
		viewModel.getInstructionState().observe(this, this::openPdfDocument);

		// Activates the dashboard flow
		NavigationManager.init(this, DashboardFlow.getInstance(), DashboardFlow.dashboardScreen, savedInstanceState);

		getBinding().addFab.setOnClickListener(this::onFloatingButtonClick);

		viewModel.sendAction("onAttached");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		viewModel.getLogoutState().removeObservers(this);
        viewModel.getPetSaveResultState().removeObservers(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Routing runs only for intents whose "FROM" extra is the push proxy activity's simple
		// name; setIntent makes later getIntent calls see this intent.
		String sender = intent.getStringExtra("FROM");
		if (PushNotificationProxyActivity.class.getSimpleName().equals(sender)) {
			handleRouting(intent);
		}
	}

	private void handleRouting(Intent intent) {
		NavigationManager manager = NavigationManager.getInstance(this);
		if (manager == null) {
			return;
		}

		ScreenLink current = manager.getCurrentScreen();
		if (current == null) {
			return;
		}

		int level = current.getTag();
		if (level == 0) {
			return;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Closes a drawer left open, so the dashboard is shown with the drawer closed each time
        // the screen comes back.
        if(getBinding().navigationDrawer!=null && getBinding().navigationDrawer.isItemsVisible()){
			getBinding().navigationDrawer.animateReveal();
		}
		AnalyticsEvents.INSTANCE.trackHomepageDashboard();
		showUserImage();
	}

	@Override
	public void updateToolbarBadgeCount(int count) {
		// Caches the count so that drawer toggles and the animation-end listener reuse it.
		badgeCount = count;
		getBinding().navigationDrawer.updateRange(badgeCount, 0);
		super.updateToolbarBadgeCount(count);
	}

}
