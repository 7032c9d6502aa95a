package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.resource.Resource;

import bus.api.EventBus;
import bus.annotation.Produce;

import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.zennevia.cra.widget.binding.HomeOtherSensorsBinding;
import com.zennevia.cra.widget.binding.LinearBinding;
import com.zennevia.cra.widget.binding.SegmentHeaderBinding;
import com.zennevia.cra.widget.model.ButtonState;
import com.zennevia.cra.widget.model.ComposedState;
import com.zennevia.cra.widget.model.DialogState;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.PetDetail;
import com.zennevia.cra.widget.model.ScheduleItemViewModel;
import com.zennevia.cra.widget.model.ScheduleListViewModel;
import com.zennevia.cra.widget.model.SupportRequestViewModel;
import com.zennevia.cra.widget.utils.BaseModel;
import com.zennevia.cra.widget.utils.MenuEntry;
import com.zennevia.cra.widget.view.CameraItemView;
import com.zennevia.cra.widget.view.SDAlertScrollWidget;
import com.zennevia.cra.widget.view.SDCarouselWidget;
import com.zennevia.cra.widget.view.SDScheduleWidget;
import com.zennevia.cra.widget.view.SDSecondHomeSegmentWidget;
import com.zennevia.cra.widget.view.SDSensorManagementWidget;
import com.zennevia.cra.widget.view.SDVirtualGeofenceWidget;
import com.zennevia.cra.widget.view.SensorGroupView;
import com.zennevia.cra.widget.view.SensorItemView;
import com.zennevia.cra.widget.view.SupportRequestItemView;
import com.zennevia.extmodule_network_aznow.model.Incident;
import com.zennevia.extmodule_network_cra.cra.SensorType;
import com.zennevia.extmodule_network_cra.cra.ServiceStatus;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.ClaimFormatKt;
import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.models.Notification;
import cra.sysdata.com.craapp.models.User2;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.databinding.BaseAdvertisingScheduleBinding;
import cra.sysdata.com.craapp.model.EmptyDataModel;
import cra.sysdata.com.craapp.model.ItemListParcel;
import cra.sysdata.com.craapp.model.ItemSet;
import cra.sysdata.com.craapp.model.ScreenState;
import cra.sysdata.com.craapp.claim.ClaimItem;
import cra.sysdata.com.craapp.claim.DashboardAdapter;
import cra.sysdata.com.craapp.claim.InjuryItem;
import cra.sysdata.com.craapp.claim.InjuryStatus;
import cra.sysdata.com.craapp.claim.Refreshable;
import cra.sysdata.com.craapp.model.item.ModalIntentFactory;
import cra.sysdata.com.craapp.presentation.tracking.PendingModuleHolder;
import cra.sysdata.com.craapp.ui.activity.AddEditPetVirtualGeofenceActivity;
import cra.sysdata.com.craapp.ui.activity.AddEditScheduleActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.CameraLiveViewActivity;
import cra.sysdata.com.craapp.ui.activity.CameraWifiConfigActivity;
import cra.sysdata.com.craapp.ui.activity.ConsumptionThresholdActivity;
import cra.sysdata.com.craapp.ui.activity.DashboardActivity;
import cra.sysdata.com.craapp.ui.activity.NotificationCenterActivity;
import cra.sysdata.com.craapp.ui.activity.PetLocalizationActivity;
import cra.sysdata.com.craapp.ui.activity.PetVirtualGeofenceActivity;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.activity.ScheduleActivity;
import cra.sysdata.com.craapp.ui.activity.TrackingSinistriActivity;
import cra.sysdata.com.craapp.ui.activity.module.PetCollarFrequencyActivity;
import cra.sysdata.com.craapp.ui.activity.module.PetModuleActivity;
import cra.sysdata.com.craapp.ui.activity.moduleedit.PetOnBoardingActivity;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.utils.ModuleHelper;
import cra.sysdata.com.craapp.utils.TextViewUtils;
import cra.sysdata.com.craapp.viewmodel.DashboardFragmentViewModel;
import cra.sysdata.com.craapp.viewmodel.DashboardFragmentViewModel.DashboardCards;
import cra.sysdata.com.craapp.viewmodel.DashboardFragmentViewModel.DashboardState;
import cra.sysdata.com.craapp.viewmodel.trackingsinistri.InjuriesViewModel;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fragment containing everything related to the dashboard.
 */
public class DashboardFragment extends AnimatedListFragment implements Refreshable
{

	private static final Logger LOG = LoggerFactory.getLogger(DashboardFragment.class);

	/**
	 * Remember to use the SAME VM of the activity
	 */
	private DashboardFragmentViewModel dashboardViewModel;
	/**
	 * Taken from the activity scope like dashboardViewModel; its incident list feeds
	 * handleInjuriesResult and the recap list.
	 */
	private InjuriesViewModel injuriesViewModel;
	/**
	 * Binding for the layout
	 */
	private BaseAdvertisingScheduleBinding binding;

	/**
	 * binding is assigned in onCreateView, and every render method reaches the layout through this
	 * accessor, so none of them may run before the view exists.
	 */
	BaseAdvertisingScheduleBinding getBinding()
	{
		return binding;
	}

	/**
	 * Party id taken from the last successful profile result in handleUserProfile. It stays null
	 * until one arrives or when the result has no action, and then handleNotificationIntent's
	 * equals check fails and the switch-account dialog is shown.
	 */
	private String userNpc;
	/**
	 * Set by renderHomeList and cleared by renderSecondHomeTab; its startContainer holds the home
	 * camera rows that updateSensorWidget searches.
	 */
	private HomeOtherSensorsBinding homeBinding;
	/**
	 * Set by renderSecondHomeTab and cleared by renderHomeList; requestSecondHomeSensors uses it
	 * to show the segment progress.
	 */
	private SegmentHeaderBinding secondHomeBinding;
	/**
	 * Keeps a second switch-account dialog from opening while one is pending.
	 * showSwitchAccountDialog sets it, a non-confirm answer in onConsumeSDDialogFragmentEvent
	 * clears it, and onRefreshData skips the initial reload while it is true.
	 */
	private boolean switchAccountDialogShown = false;
	/**
	 * While true, each successful renderAlerts posts a scroll-to-top 500 ms later;
	 * markFirstLoadDone sets it to false so this happens only around the first load.
	 */
	private boolean firstLoad = true;
	/**
	 * Empty adapter attached in onCreateView so the list has an adapter before any data;
	 * showTrackingRecap replaces it with a new one on each recap.
	 */
	private DashboardAdapter adapter = new DashboardAdapter(this);

    /**
     * Runs only when the host activity is attached and its handleSuccessResult accepts the
     * resource. The ItemSet is tagged with this class first so that the isTypeOf check in
     * showTrackingRecap passes.
     */
    private void handleInjuriesResult(@Nullable Resource<ItemSet> value)
    {
        if (getDashboardActivity() != null && getDashboardActivity().handleSuccessResult(value))
        {
            if (value != null && value.data != null) {
                value.data.setTypeFromClass(DashboardFragment.class);
                showTrackingRecap(value.data);
            }
        }
    }

	/**
	 * Chooses the container that holds camera rows: the home layout's startContainer when the home
	 * tab was rendered last, otherwise the second home control container. If homeBinding is set
	 * but its startContainer is null, the second home container is not tried and nothing is
	 * updated.
	 */
	private void renderSecondHomeSegment(@Nullable Resource<DashboardState> value) {
		if (value != null) {
			LinearLayout catchSensorsBlock = null;
			if(homeBinding != null) {
				if(homeBinding.startContainer != null) {
					catchSensorsBlock = homeBinding.startContainer;
				}
			}
			else if(secondHomeBinding != null && secondHomeBinding.segmentWidget != null) {
				catchSensorsBlock = secondHomeBinding.segmentWidget.getSecondHomeControlContainer();
			}
			if(catchSensorsBlock != null) {
				updateSensorWidget(value, catchSensorsBlock);
			}
		}
	}

	/**
	 * Launches only when the resource carries Boolean.TRUE; a null resource, null data or false
	 * does nothing.
	 */
	private void openPetVirtualGeofenceAdd(@Nullable Resource<Boolean> value) {
		if (value != null && value.data != null && value.data) {
			BaseCraActivity.launch(getDashboardActivity(), AddEditPetVirtualGeofenceActivity.class);
		}
	}

	/**
	 * Same gate as openPetVirtualGeofenceAdd, for the geofence list screen.
	 */
	private void openPetVirtualGeofence(@Nullable Resource<Boolean> value) {
		if (value != null && value.data != null && value.data) {
			BaseCraActivity.launch(getDashboardActivity(), PetVirtualGeofenceActivity.class);
		}
	}

	/**
	 * A new adapter replaces the current one, then one InjuryItem is appended per incident,
	 * followed by a single trailing ClaimItem, and then the whole list is redrawn.
	 */
	private void showTrackingRecap(ItemSet value) {
		// Both checks must hold; handleInjuriesResult tags sets with this class, so a set tagged
		// for another screen or not ok leaves the current list unchanged.
		if (value.isTypeOf(DashboardFragment.class) && value.isOk()) {
			adapter = new DashboardAdapter(this);
			getBinding().recyclerView.setAdapter(adapter);
			for (Incident i : value.getItems()) {
				// The title is the recap title string, a space and the first active display name;
				// the event date is parsed from yyyyMMdd for the item and reformatted to
				// dd/MM/yyyy for display, and the incident id is made a String by concatenating
				// "".
				adapter.addItem(new InjuryItem(getString(R.string.tracking_recap_big_title) + " " + ClaimFormatKt.getFirstActiveName(i.getDisplayItems()),
						InjuryStatus.Companion.fromValue(i.getStatus()), i.getIncident() + "", ClaimFormatKt.toDate(i.getEventDate(), "yyyyMMdd"), ClaimFormatKt.toDisplayDate(i.getEventDate(), "yyyyMMdd", "dd/MM/yyyy"),
						""));
			}
			// Added after the loop, so even an empty incident list yields one row, the detail
			// link.
			adapter.addItem(new ClaimItem("Vai al dettaglio", null));
			// One full redraw after all rows are added, since the new adapter was attached before
			// its items.
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Returns true when the session is valid and the stored user passes the checks, meaning the
	 * notification was dealt with here; false tells openDashboardIfReady to request user data
	 * instead. A missing user or empty party id clears the session and returns false.
	 */
	private boolean handleNotificationIntent()
	{
		if(MainApplication.getInstance().isSessionValid() && MainApplication.getInstance().getSession() != null)
		{
			User2 user = MainApplication.getInstance().getSession().loadUser();
			if(user == null)
			{
				LOG.warn("User for the current Notification is null! We cannot correctly verify notification receiver profile. Proceed with notification discard...");
				MainApplication.getInstance().clearSession();
				return false;
			}
			String npc = user.getUserPartyId();
			if(TextUtils.isEmpty(npc))
			{
				LOG.warn("User for the current Notification has NPC null! We cannot correctly verify notification receiver profile. Proceed with notification discard...");
				MainApplication.getInstance().clearSession();
				return false;
			}

			// A matching party id opens the notification center; a different id, or userNpc still
			// null, asks the user to switch account.
			if(npc.equals(userNpc))
			{
				if(getDashboardActivity() != null)
				{
					getDashboardActivity();
					BaseCraActivity.launch(getDashboardActivity(), NotificationCenterActivity.class);
				}
			}
			else
			{
				showSwitchAccountDialog();
			}
			// True in both branches, including when the activity is detached and nothing was
			// launched.
			return true;
		}
		return false;
	}

	private void openPetLocalization(@Nullable Resource<Boolean> value) {
		if (value != null && value.data != null && value.data) {
			BaseCraActivity.launch(getDashboardActivity(), PetLocalizationActivity.class);
		}
	}

	/**
	 * Returns the host only while isAttachedToActivity reports it attached, else null. The cast
	 * assumes the host is a DashboardActivity; any other host throws ClassCastException.
	 */
	@Nullable
	private DashboardActivity getDashboardActivity()
	{
		if(isAttachedToActivity())
		{
			return (DashboardActivity) getActivity();
		}
		return null;
	}


	/**
	 * Unlike the other Boolean handlers, a false or missing result is not silent: it shows the
	 * collar-powered-off dialog.
	 */
	private void openCollarFrequency(@Nullable Resource<Boolean> value) {
		if (value != null && value.data != null && value.data) {
			BaseCraActivity.launch(getDashboardActivity(), PetCollarFrequencyActivity.class);
		} else {
			SDDialogActivity.showHiddenCloseDialog(getDashboardActivity(), getString(R.string.pet_location_geofencing_unavailable_collar_powered_off_alert_title), getString(R.string.pet_location_geofencing_unavailable_collar_powered_off_alert_message), getString(R.string.common_ok));
		}
	}

	/**
	 * A plain View filled with line_background; its size and side insets come from
	 * createDividerParams when it is added.
	 */
	private View createDivider() {
		View divider = new View(getContext());
		divider.setBackgroundColor(getResources().getColor(R.color.line_background));
		return divider;
	}

	/**
	 * Pet tab renderer. On success it clears the footer, inflates layout_dashboard_my_pet and adds
	 * one SDVirtualGeofenceWidget per PetDetail before attaching the layout; RUNNING does nothing,
	 * so the spinner from showLoadingForTab stays.
	 */
	private void renderMyPetList(LayoutInflater inflater, ViewGroup container, @androidx.annotation.Nullable Resource<DashboardCards> value) {
		if (value != null) {
			if (value.data != null && value.status == Resource.ResourceStatus.SUCCESS) {
				getBinding().sensorManagementContent.removeAllViews();
				LinearBinding listBinding = DataBindingUtil.inflate(inflater, R.layout.layout_dashboard_my_pet, container, false);
				if (value.data.getSensorCards() != null && !value.data.getSensorCards().isEmpty()) {
					for (int i = 0; i < value.data.getSensorCards().size(); i++) {
						PetDetail petDetail = value.data.getSensorCards().get(i);
						final SDVirtualGeofenceWidget widget = new SDVirtualGeofenceWidget(getDashboardActivity());
						widget.bindViewModel(petDetail);
						// The list index is captured per widget and sent as the last argument of
						// onActivateGeofence.
						final int position = i;
						widget.setListener(new SDVirtualGeofenceWidget.GeofenceActionListener() {
							@Override
							public void onDetailsClick(PetDetail item) {
								// Details, settings and the enable switch act only when archived
								// is true; otherwise each shows the collar-powered-off dialog.
								// Edit and delete skip that check.
								if (item.archived.get())
									dashboardViewModel.performWithArgs("onShowGeofence", item.title.get(), item.subtitle.get());
								else {
									SDDialogActivity.showHiddenCloseDialog(getDashboardActivity(), getString(R.string.pet_location_geofencing_unavailable_collar_powered_off_alert_title), getString(R.string.pet_location_geofencing_unavailable_collar_powered_off_alert_message), getString(R.string.common_ok));
								}
							}

							@Override
							public void onEditClick(PetDetail item) {
								dashboardViewModel.performWithArgs("onLoadPetProfile", item.title.get(), item.subtitle.get());
							}

							@Override
							public void onDeleteClick(PetDetail item) {
								// The delete callback is tracked as a pet find tap and asks the
								// view model for the pet's location.
								AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "iot_pet_find");
								dashboardViewModel.performWithArgs("onLoadPetLocation", item.title.get(), item.subtitle.get());
							}

							@Override
							public void onSettingsClick(PetDetail item) {
								if (item.archived.get())
									dashboardViewModel.performWithArgs("onCreateGeofence", item.title.get(), item.subtitle.get());
								else {
									SDDialogActivity.showHiddenCloseDialog(getDashboardActivity(), getString(R.string.pet_location_geofencing_unavailable_collar_powered_off_alert_title), getString(R.string.pet_location_geofencing_unavailable_collar_powered_off_alert_message), getString(R.string.common_ok));
								}
							}

							@Override
							public void onEnabledChanged(PetDetail petItem, boolean enabled) {
								if (petItem.archived.get()) {
									// The item is pinned before the request; the switch is later
									// toggled or reset from the notification state observers.
									petItem.setPinned(true);
									dashboardViewModel.performWithArgs("onActivateGeofence", petItem.subtitle.get(), petItem.tag.get(), petItem.note.get(), enabled, petItem.latitude.get(), petItem.longitude.get(), petItem.priority.get(), position);
								} else {
									SDDialogActivity.showHiddenCloseDialog(getDashboardActivity(), getString(R.string.pet_location_geofencing_unavailable_collar_powered_off_alert_title), getString(R.string.pet_location_geofencing_unavailable_collar_powered_off_alert_message), getString(R.string.common_ok));
								}
							}
						});
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// Each widget gets a cra_one_dp top margin so rows are visually separated.
						params.topMargin = getResources().getDimensionPixelSize(R.dimen.cra_one_dp);
						listBinding.container.addView(widget, params);
					}
				} else {
					// An empty pet list shows sensorNoData, but the empty list layout is still added
					// below.
					getBinding().sensorNoData.setVisibility(View.VISIBLE);
				}
				// Attached even when the list was empty, so the footer then holds the empty layout
				// and the sensorNoData message.
				getBinding().sensorManagementContent.addView(listBinding.getRoot());
			} else if (value.status == Resource.ResourceStatus.FAILED) {
				getBinding().sensorManagementContent.removeAllViews();
				getBinding().sensorNoData.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Full width, line_height tall, inset at start and end by android_default_margin.
	 */
	private LinearLayout.LayoutParams createDividerParams() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.line_height));
		params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.android_default_margin));
		params.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.android_default_margin));
		return params;
	}

	/**
	 * Acts only on SUCCESS and expects data to be present then. It fills and fades in the header
	 * texts, wires the sensor tab widget, feeds the module carousel and shows the advertising
	 * card; other statuses leave the screen as it is.
	 */
	private void renderPetProfile(Resource<DashboardState> profileResource) {
		if (profileResource.status == Resource.ResourceStatus.SUCCESS) {
			DashboardState state = profileResource.data;
			getBinding().activeModulePolicyStatus.setText(state.getSubtitle());
			getBinding().activeModulePolicyBoughtModules.setText(state.getTitle());
			getBinding().activeModulePolicyBoughtModules.setAlpha(0f);
			if (!state.isLoaded())
				getBinding().activeModulePolicyBoughtModules.animate().alpha(1f).start();
			// The status line fades in from transparent on every successful render.
			getBinding().activeModulePolicyStatus.setAlpha(0f);
			getBinding().activeModulePolicyStatus.animate().alpha(1f).start();

			getBinding().sensorWidget.setModel(state.getTabsWidget());
			getBinding().sensorWidget.setListener(new SDSensorManagementWidget.SensorManagementListener() {
				@Override
				public void onOptionSelected(int index) {
					// Choosing a tab replaces the footer with a spinner and requests that tab's
					// data.
					showLoadingForTab(index);
				}

				@Override
				public void onInfoClicked(int index) {
					AppData appData = SessionHolder.getInstance().getSession();
					// Indexes 0, 1 and 2 select the module codes passed as they stand to
					// ModuleHelper; any other index leaves AppData unchanged but the modal still
					// opens.
					switch (index) {
						case 0: {
							appData.setModuleTitle(getString(ModuleHelper.getModuleTitleRes("0060")));
							appData.setOwnerName("0060");
							break;
						}
						case 1: {
							appData.setModuleTitle(getString(ModuleHelper.getModuleTitleRes("0511")));
							appData.setOwnerName("0511");
							break;
						}
						case 2: {
							appData.setModuleTitle(getString(ModuleHelper.getModuleTitleRes("0061")));
							appData.setOwnerName("0061");
							break;
						}
					}
					// AppData is stored back before the modal intent is created, so the changed
					// title and owner are in the session when it starts.
					SessionHolder.getInstance().setSession(appData);
					startActivity(ModalIntentFactory.createIntent(getDashboardActivity()));
				}

				@Override
				public void onHasSelectionChanged(boolean hasSelection) {
					// Clearing the tab selection empties the footer.
					if (!hasSelection)
						getBinding().sensorManagementContent.removeAllViews();
				}
			});
			// The tab widget is shown only while the state reports refreshing.
			getBinding().sensorWidget.setVisibility(state.isRefreshing() ? View.VISIBLE : View.GONE);
			// The same list feeds both the modules and the advertisements of the carousel.
			getBinding().carouselWidget.setModules(state.getSecondHomeItems());
			getBinding().carouselWidget.refresh();
			getBinding().carouselWidget.setAdvertisements(state.getSecondHomeItems(), true);
			getBinding().carouselWidget.setCarouselSelectionListener(new SDCarouselWidget.CarouselSelectionListener() {
				@Override
				public void onItemClicked(BaseModel item, int position) {
					// Assumes every carousel item is a MenuEntry; any other BaseModel throws
					// ClassCastException.
					MenuEntry entry = (MenuEntry) item;
					// Selected entries either reload the pet profile with empty arguments when
					// enabled, or launch the entry's target class when disabled. Unselected
					// entries fill the session for an advertising modal.
					if (entry.isSelected()) {
						if (entry.isEnabled()) {
							dashboardViewModel.performWithArgs("onLoadPetProfile", "", "");
						} else {
							BaseCraActivity.launch(getDashboardActivity(), entry.getTargetClass());
						}
					} else {
						AppData appData = SessionHolder.getInstance().getSession();
						appData.setModuleTitle(ModuleHelper.findModuleDescription(entry.getTitle(), appData.getSortedModules()));
						appData.setOwnerName(entry.getTitle());
						// The premium codes "1512" and "1061" share the products of "0057" and "0060".
						appData.setHomeId(ModuleHelper.getAdsJson("1512".equals(entry.getTitle()) ? "0057" : "1061".equals(entry.getTitle()) ? "0060" : entry.getTitle(), appData.isPremiumContract()));
						// The account email is cleared before the modal opens.
						appData.setAccountEmail(null);
						SessionHolder.getInstance().setSession(appData);
						// The title is parsed as a number, for example "0060" gives 60; a
						// non-numeric title throws NumberFormatException before the modal starts.
						AppBootstrap.getInstance().getAnalytics().trackEventWithValue("app", "open", "module_adv", Long.parseLong(entry.getTitle()));
						if(entry.getDescription() != null)
							PendingModuleHolder.INSTANCE.setPending(entry.getDescription());
						startActivity(ModalIntentFactory.createIntent(getDashboardActivity()));
					}
				}

				@Override
				public void onPageSelected(int position) {

				}

				@Override
				public void onHasSelectionChanged(boolean hasSelection) {

				}
			});

			//Trip advertising card
			getBinding().advertisingWidget.setData(state.getHeaderWidget());
			getBinding().advertisingWidget.show();
			// A tap opens the confirm dialog; its answer returns through
			// onConsumeSDDialogFragmentEvent under TRIP_ADVERTISING_CTA_OWNER.
			getBinding().advertisingWidget.setListener(item -> showTripAdvertisingDialog(item));
		}
	}

	/**
	 * Home tab renderer. On success it puts camera rows in startContainer and sensor rows in
	 * endContainer, each followed by a divider, then attaches the layout; clearing
	 * secondHomeBinding makes renderSecondHomeSegment use the home container.
	 */
	private void renderHomeList(LayoutInflater inflater, ViewGroup container, @androidx.annotation.Nullable Resource<DashboardCards> value) {
		if (value != null) {
			if (value.status == Resource.ResourceStatus.SUCCESS && value.data != null) {
				getBinding().sensorManagementContent.removeAllViews();
				secondHomeBinding = null;
				homeBinding = DataBindingUtil.inflate(inflater, R.layout.layout_dashboard_home, container, false);
				if (value.data.getSecondHomeSegments() != null) {
					//Cameras
					List<ButtonState> cameras = value.data.getSecondHomeSegments();
					if (!value.data.getSecondHomeSegments().isEmpty()) {
						for (int i = 0; i < cameras.size(); i++) {
							// Each camera gets a freshly generated view id stored in its
							// ButtonState, later sent as the viewId argument of ACTIVATE_CAMERA.
							int maxItems = androidx.core.view.ViewCompat.generateViewId();
							ButtonState item = cameras.get(i);
							item.setViewId(maxItems);
							CameraItemView cameraItemView = new CameraItemView(getContext());
							cameraItemView.setItem(item);
							cameraItemView.setListener(new CameraItemView.CameraListener() {
								@Override
								public void onRecordRequested(ButtonState item) {
									// Record starts the Wi-Fi setup in reconfigure mode, playback
									// starts it normally, and snapshot shows an info dialog whose
									// answer is ignored by the event handler.
									CameraWifiConfigActivity.startWifiConfigWithReconfigure(getDashboardActivity(), item.background.get(), item.color.get(), item.hint.get(), true);
								}

								@Override
								public void onSnapshotRequested(ButtonState item) {
									SDDialogActivity.showDialogWithHideClose(getDashboardActivity(), R.drawable.ic_info_gray, getString(R.string.common_warning), getString(R.string.camera_status_alert_dialog_message), null, getString(R.string.common_ok), null, 0, 0, "CAMERA_INFO_DIALOG_OWNER", false, true);
								}

								@Override
								public void onPlaybackRequested(ButtonState item) {
									CameraWifiConfigActivity.startWifiConfig(getDashboardActivity(), item.background.get(), item.color.get(), item.hint.get());
								}

								@Override
								public void onArmedChanged(ButtonState item, boolean isEnabled) {
									// The item is made clickable again, then the switch state is
									// sent as ENABLED or DISABLED for a CAMERA sensor.
									item.setClickable(true);
									ServiceStatus status = isEnabled ? ServiceStatus.ENABLED : ServiceStatus.DISABLED;
									dashboardViewModel.performWithArgs("ACTIVATE_CAMERA", item.subtitle.get(), item.background.get(), status, SensorType.CAMERA, item.viewId.get(), item.color.get());
								}

								@Override
								public void onLiveRequested(ButtonState item) {
									// Sends the camera's stored connection fields to the view
									// model under onSaveCameraData.
									dashboardViewModel.performWithArgs("onSaveCameraData", item.tooltip.get(), item.username.get(), item.password.get(), item.title.get(), item.footer.get(), item.label.get());
								}
							});
							homeBinding.startContainer.addView(cameraItemView);
							homeBinding.startContainer.addView(createDivider(), createDividerParams());
						}
					}
				}
				if (value.data.getSensorSegments() != null) {
					for (DialogState item : value.data.getSensorSegments()) {
						final SensorItemView sensorItemView = new SensorItemView(getContext());
						sensorItemView.setOnSensorNameChangeListener(new SensorItemView.SensorNameListener() {
							private SensorGroupView.SensorGroupListener listener = new SensorGroupView.SensorGroupListener() {
								@Override
								public void onSensorSettingsChanged(String sensorId, String deviceId, String moduleId, String name, String voucherId) {
									// Settings changes are packed under the BUNDLE_EXTRA keys for
									// ConsumptionThresholdActivity.
									Bundle bundle = new Bundle();
									bundle.putString("BUNDLE_EXTRA_SENSOR_ID", sensorId);
									// The device id is taken from the DialogState's helper field,
									// not from the deviceId argument.
									bundle.putString("BUNDLE_EXTRA_DEVICE_ID", item.helper.get());
									bundle.putString("BUNDLE_EXTRA_MODULE_ID", moduleId);
									bundle.putString("BUNDLE_EXTRA_VOUCHER_ID", voucherId);
									bundle.putString("BUNDLE_EXTRA_NAME", name);
									ConsumptionThresholdActivity.startConsumptionThreshold(getDashboardActivity(), bundle);
								}

								@Override
								public void onSensorNameChanged(String module, String name) {

								}

								@Override
								public void onCameraRecord(ButtonState item) {

								}

								@Override
								public void onCameraSnapshot(ButtonState item) {

								}

								@Override
								public void onCameraPlayback(ButtonState item) {

								}

								@Override
								public void onCameraArmedChanged(ButtonState item, boolean isEnabled) {

								}

								@Override
								public void onCameraLive(ButtonState item) {

								}
							};

							@Override
							public void onNameClicked() {
								if (listener != null) {
									listener.onSensorNameChanged(sensorItemView.getSensorName(), item.iconName.get());
								}
							}

							@Override
							public void onSettingsChanged(String sensorId, String deviceId, String moduleId, String name, String voucherId) {
								if (listener != null) {
									listener.onSensorSettingsChanged(sensorId, deviceId, moduleId, name, voucherId);
								}
							}
						});
						sensorItemView.bind(item);
						homeBinding.endContainer.addView(sensorItemView);
						homeBinding.endContainer.addView(createDivider(), createDividerParams());
					}
				}
				// Attached only after all rows are added, replacing the spinner.
				getBinding().sensorManagementContent.addView(homeBinding.getRoot());
			} else if (value.status == Resource.ResourceStatus.FAILED) {
				getBinding().sensorManagementContent.removeAllViews();
				getBinding().sensorNoData.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Called by the segment widget with the chosen manufacturer and module codes; it shows the
	 * segment progress and the result arrives at renderSecondHomeSensors.
	 */
	private void requestSecondHomeSensors(String sensorManufacturerCode, String sensorModuleCode) {
		secondHomeBinding.segmentWidget.showProgress();
		dashboardViewModel.performWithArgs("onLoadSecondHomeSensorData", sensorManufacturerCode, sensorModuleCode);
	}

	/**
	 * Delayed retry from onViewCreated; it does nothing if the view model is still null, and
	 * unlike onViewCreated it does not request the injury list.
	 */
	private void notifyAttached() {
		if (dashboardViewModel != null) {
			dashboardViewModel.perform("onAttached");
			dashboardViewModel.perform("GET_AWP_REQUESTS");
		}
	}

	/**
	 * Scrolls the content back to the top and ends the first-load phase, so renderAlerts stops
	 * scheduling this.
	 */
	private void markFirstLoadDone() {
		getBinding().scrollContent.fullScroll(View.FOCUS_UP);
		firstLoad = false;
	}

	/**
	 * The progress bar fills the footer until a tab's render method replaces it by clearing
	 * sensorManagementContent. Indexes 0, 1 and 2 are home, pet and second home. Index 2 reports the same
	 * tracking event as index 0.
	 */
	private void showLoadingForTab(int selectedIndex) {
		getBinding().sensorManagementContent.removeAllViews();
		ProgressBar bar = new ProgressBar(getContext());
		// ThreeBounce tinted with accent_color replaces the default spinner drawable.
		ThreeBounce msd = new ThreeBounce();
		msd.setColor(ResourcesCompat.getColor(getResources(), R.color.accent_color, null));
		bar.setIndeterminateDrawable(msd);
		getBinding().sensorManagementContent.addView(bar);
		// The no-data message is hidden so only the spinner shows while loading.
		getBinding().sensorNoData.setVisibility(View.GONE);
		// An index other than 0, 1 or 2 shows the spinner but sends no request.
		if (selectedIndex == 0) {
			AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "iot_home_dashboard");
			dashboardViewModel.perform("onLoadHomeTab");
		} else if (selectedIndex == 1) {
			AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "iot_pet_dashboard");
			dashboardViewModel.perform("onLoadPetTab");
		} else if (selectedIndex == 2) {
			AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "iot_home_dashboard");
			dashboardViewModel.perform("OnLoadSecondHomeTab");
		}
	}

	/**
	 * User data is requested only when handleNotificationIntent did not handle a notification and
	 * the fragment is still attached.
	 */
	private void openDashboardIfReady() {
		if (!handleNotificationIntent()) {
			if (isAttachedToActivity() && getDashboardActivity() != null) {
				getDashboardActivity().requestUserData();
			}
		}
	}

	/**
	 * The result arrives at renderSchedules.
	 */
	private void requestScheduleList() {
		dashboardViewModel.perform("ON_RETRIEVED_SCHEDULE_LIST");
	}

	/**
	 * resetState does nothing, then app data and notification data are requested in that order.
	 */
	private void requestInitialData() {
		resetState();
		requestAppData();
		requestNotificationData();
	}

	/**
	 * Shows the loading wheel for a valid session, reloads initial data unless a switch-account
	 * dialog is pending, and, if a sensor tab is selected, reloads that tab so its footer shows
	 * the spinner again.
	 */
	@Override
	public void onRefreshData() {
		super.onRefreshData();
		if (MainApplication.getInstance().isSessionValid() && getDashboardActivity() != null) {
			getDashboardActivity().showLoadingWheel();
		}
		if (!switchAccountDialogShown) {
			requestInitialData();
			switchAccountDialogShown = false;
		}
		if (getBinding().sensorWidget.hasSelection()) {
			showLoadingForTab(getBinding().sensorWidget.getCurrentSelection());
		}
	}

	/**
	 * Only posts an EmptyDataModel on the event bus; no state of this fragment changes.
	 */
	private void switchProfile() {
		EventBus.post(new EmptyDataModel());
	}

	/**
	 * Confirm and cancel dialog; the owner tag lets onConsumeSDDialogFragmentEvent route the
	 * answer.
	 */
	private void showTripAdvertisingDialog(ItemState2 item) {
		SDDialogActivity.showDialog(getDashboardActivity(),
				R.drawable.ic_question,
				getString(R.string.trip_advertising_cta_popup_title),
				getString(R.string.trip_advertising_cta_popup_message),
				null,
				getString(R.string.common_confirm),
				getString(R.string.common_cancel),
				0,
				0,
				"TRIP_ADVERTISING_CTA_OWNER", false);
	}

	private void resetState() {
	}

	private void requestNotificationData() {
		// The single true argument goes with the request; the result arrives at
		// handleNotificationData.
		dashboardViewModel.performWithArgs("REQUEST_NOTIFICATIONS_DATA", true);
	}

	private void requestAppData() {
		dashboardViewModel.perform("RETRIEVE_APP_DATA_FOR_USER_FRAGMENT");
	}

	/**
	 * On success with data, an enabled state opens pet onboarding and any other opens the pet
	 * module screen.
	 */
	private void handlePetOnBoarding(Resource<DashboardState> value) {
		if (value != null && value.status == Resource.ResourceStatus.SUCCESS) {
			if (value.data != null) {
				DashboardState state = value.data;
				if (state.isEnabled()) {
					BaseCraActivity.launch(getDashboardActivity(), PetOnBoardingActivity.class);
				} else {
					BaseCraActivity.launch(getDashboardActivity(), PetModuleActivity.class);
				}
			}
		}
	}

	/**
	 * Also called directly by handleNotificationData. Only ok parcels tagged with
	 * DashboardActivity are used: their notifications go to onLoadAlert and their count becomes
	 * the toolbar badge.
	 */
	@Produce
	public void onConsumeDataGetNotificationsResponseEvent(ItemListParcel event) {
		if (event != null && event.isOk() && event.isTypeOf(DashboardActivity.class)) {
			int unreadCount = event.getCount();
			List<Notification> alerts = event.getItems();
			dashboardViewModel.performWithArgs("onLoadAlert", alerts);
			getDashboardActivity().updateToolbarBadgeCount(unreadCount);
		}
	}

	/**
	 * Dialog answers are routed by owner tag. For SWITCH_ACCOUNT_OWNER, button id 2 switches
	 * profile; any other id clears the session, allows the dialog again and hides the loading
	 * wheel.
	 */
	@Produce
	public void onConsumeSDDialogFragmentEvent(PopupDialogFragment.ButtonClickEvent event) {
		if (event.isType("SWITCH_ACCOUNT_OWNER")) {
			if (event.getButtonId() == 2) {
				switchProfile();
			} else {
				Log.w("DashboardFragment", "User won't switch the profile. Proceed with notification discard...");
				MainApplication.getInstance().clearSession();
				switchAccountDialogShown = false;
				if (getDashboardActivity() != null)
					getDashboardActivity().hideLoadingWheel();
			}
		} else if (event.isType("TRIP_ADVERTISING_CTA_OWNER")) {
			if (event.getButtonId() == 2) {
				String url = getString(R.string.trip_advertising_cta_url);
				// Button id 2 opens trip_advertising_cta_url in the browser; other answers do
				// nothing.
				TextViewUtils.openUrlInBrowser(getDashboardActivity(), url);
			}
		} else if (event.isType("CAMERA_INFO_DIALOG_OWNER")) {

		}
	}

	/**
	 * Opens at most one dialog at a time: the flag is set after showing it, so repeat calls do
	 * nothing until an answer clears it.
	 */
	private void showSwitchAccountDialog() {
		if (!switchAccountDialogShown) {
			SDDialogActivity.showDialog(getDashboardActivity(), -1, getString(R.string.user_switch_after_notification_popup_title),
					getString(R.string.user_switch_after_notification_popup_message), null, getString(R.string.common_ok), getString(R.string.common_cancel), 0, 0, "SWITCH_ACCOUNT_OWNER", false);
			switchAccountDialogShown = true;
		}
	}

	/**
	 * Expects child 0 of the footer to be the pet tab layout with a my_pet_content container, and
	 * getSensorsTotal to be the index of a geofence widget in it. Success flips that switch
	 * without a callback; failure resets it and opens a warning with the result label and request
	 * code 666.
	 */
	private void onMyPetStatusChanged(Resource<DashboardState> value) {
		if (value != null) {
			if (value.status == Resource.ResourceStatus.SUCCESS && value.data != null) {
				LinearLayout linearLayout = getBinding().sensorManagementContent.getChildAt(0).findViewById(R.id.my_pet_content);
				((SDVirtualGeofenceWidget) linearLayout.getChildAt(value.data.getSensorsTotal())).toggleSwitchSilently();
			} else if (value.status == Resource.ResourceStatus.FAILED && value.data != null) {
				LinearLayout linearLayout = getBinding().sensorManagementContent.getChildAt(0).findViewById(R.id.my_pet_content);
				((SDVirtualGeofenceWidget) linearLayout.getChildAt(value.data.getSensorsTotal())).resetSwitch();
				BaseCraDialogActivity.startFromFragment(this, getString(R.string.common_dialog_warning_title), value.label.getValue(), 666);
			}
		}
	}


	/**
	 * Second home tab renderer. On success it clears homeBinding, inflates the second home layout,
	 * binds the summary and segments, and wires requestSecondHomeSensors as the segment listener.
	 */
	private void renderSecondHomeTab(LayoutInflater inflater, ViewGroup container, @androidx.annotation.Nullable Resource<DashboardCards> value) {
		if (value != null) {
			if (value.status == Resource.ResourceStatus.SUCCESS && value.data != null) {
				homeBinding = null;
				getBinding().sensorManagementContent.removeAllViews();
				secondHomeBinding = DataBindingUtil.inflate(inflater, R.layout.layout_dashboard_second_home, container, false);
				secondHomeBinding.segmentWidget.bindUiModel(value.data.getSensorSummary());
				secondHomeBinding.segmentWidget.addSegments(value.data.getSecondHomeSegmentWidgets());
				secondHomeBinding.segmentWidget.setCustomListener(this::requestSecondHomeSensors);
				if (value.data.getSecondHomeSegmentWidgets() != null && !value.data.getSecondHomeSegmentWidgets().isEmpty()) {
					// A segment is selected automatically only when at least one segment exists.
					secondHomeBinding.segmentWidget.selectFirstSegment();
				}
				// Attached after binding, replacing the spinner.
				getBinding().sensorManagementContent.addView(secondHomeBinding.getRoot());
			} else if (value.status == Resource.ResourceStatus.FAILED) {
				getBinding().sensorManagementContent.removeAllViews();
				getBinding().sensorNoData.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Child 0 of sensorManagementContent must be the root inflated in renderSecondHomeTab. Another tab's
	 * layout, or the progress bar from showLoadingForTab, does not give a SegmentHeaderBinding.
	 */
	private void renderSecondHomeSensors(@androidx.annotation.Nullable Resource<DashboardCards> value) {
		if (value != null) {
			if (value.status == Resource.ResourceStatus.SUCCESS && value.data != null) {
				// An empty footer, for example after a failed tab load, skips the update.
				if (getBinding().sensorManagementContent.getChildAt(0) != null) {
					SegmentHeaderBinding segmentBinding = DataBindingUtil.getBinding(getBinding().sensorManagementContent.getChildAt(0));
					SDSecondHomeSegmentWidget segmentWidget = segmentBinding.segmentWidget;
					// Earlier camera rows are removed so repeated results do not stack up.
					segmentWidget.getSecondHomeControlContainer().removeAllViews();

					//Cameras
					if (value.data.getSecondHomeSegments() != null) {
						for (ButtonState item : value.data.getSecondHomeSegments()) {
							int maxItems = androidx.core.view.ViewCompat.generateViewId();
							item.setViewId(maxItems);
							CameraItemView cameraItemView = new CameraItemView(getContext());
							cameraItemView.setItem(item);
							cameraItemView.setListener(new CameraItemView.CameraListener() {
								@Override
								public void onRecordRequested(ButtonState item) {
									CameraWifiConfigActivity.startWifiConfigWithReconfigure(getDashboardActivity(), item.background.get(), item.color.get(), item.hint.get(), true);
								}

								@Override
								public void onSnapshotRequested(ButtonState item) {
									SDDialogActivity.showDialogWithHideClose(getDashboardActivity(), R.drawable.ic_info_gray, getString(R.string.common_warning), getString(R.string.camera_status_alert_dialog_message), null, getString(R.string.common_ok), null, 0, 0, "CAMERA_INFO_DIALOG_OWNER", false, true);
								}

								@Override
								public void onPlaybackRequested(ButtonState item) {
									CameraWifiConfigActivity.startWifiConfig(getDashboardActivity(), item.background.get(), item.color.get(), item.hint.get());
								}

								@Override
								public void onArmedChanged(ButtonState item, boolean isEnabled) {
									item.setClickable(true);
									ServiceStatus status = isEnabled ? ServiceStatus.ENABLED : ServiceStatus.DISABLED;
									dashboardViewModel.performWithArgs("ACTIVATE_CAMERA", item.subtitle.get(), item.background.get(), status, SensorType.CAMERA, item.viewId.get(), item.color.get());
								}

								@Override
								public void onLiveRequested(ButtonState item) {
									dashboardViewModel.performWithArgs("onSaveCameraData", item.tooltip.get(), item.username.get(), item.password.get(), item.title.get(), item.footer.get(), item.label.get());
								}
							});
							segmentWidget.getSecondHomeControlContainer().addView(cameraItemView);
							segmentWidget.getSecondHomeControlContainer().addView(createDivider(), createDividerParams());
						}
					}
					if (value.data.getSensorSegments() != null) {
						// Sensor rows are built by the widget itself; the listener below passes
						// the callback's deviceId straight into the bundle.
						segmentWidget.addSensorViews(value.data.getSensorSegments());
						segmentWidget.setOnSensorNameChangeListener(new SDSecondHomeSegmentWidget.OnSensorNameChangeListener() {
							@Override
							public void onSensorsCleared() {

							}

							@Override
							public void onSensorNameChanged(String sensorId, String deviceId, String moduleId, String name, String voucherId) {
								Bundle bundle = new Bundle();
								bundle.putString("BUNDLE_EXTRA_SENSOR_ID", sensorId);
								bundle.putString("BUNDLE_EXTRA_DEVICE_ID", deviceId);
								bundle.putString("BUNDLE_EXTRA_MODULE_ID", moduleId);
								bundle.putString("BUNDLE_EXTRA_VOUCHER_ID", voucherId);
								bundle.putString("BUNDLE_EXTRA_NAME", name);
								ConsumptionThresholdActivity.startConsumptionThreshold(getDashboardActivity(), bundle);
							}
						});
					}
				}
			} else if (value.status == Resource.ResourceStatus.FAILED) {
				if (getBinding().sensorManagementContent.getChildAt(0) != null) {
					SegmentHeaderBinding segmentBinding = DataBindingUtil.getBinding(getBinding().sensorManagementContent.getChildAt(0));
					SDSecondHomeSegmentWidget segmentWidget = segmentBinding.segmentWidget;
					// A failure passes null to the widget and leaves any camera rows in place.
					segmentWidget.addSensorViews(null);
				}
			}
		}
	}

	/**
	 * Renders the alert widget and updates the status banner of the activity.
	 *
	 * @param value
	 */
	private void renderAlerts(@Nullable Resource<DashboardState> value) {
		if (value != null && value.status == Resource.ResourceStatus.SUCCESS) {
			DashboardState state = value.data;
			List<ComposedState> rawAlerts = state.getAlerts();
			getBinding().alertWidget.setData(state.getAlertWidget());
			// The widget is visible only when there is at least one alert.
			getBinding().alertWidget.setVisibility(rawAlerts != null && !rawAlerts.isEmpty() ? View.VISIBLE : View.GONE);
			getBinding().alertWidget.setItems(rawAlerts, new SDAlertScrollWidget.ItemListener() {
				@Override
				public void onItemPrimary(ComposedState item) {
					// The primary action acts only on level 3091, opening the schedule list.
					if (item.getLevel() == 3091) {
						BaseCraActivity.launch(getDashboardActivity(), ScheduleActivity.class);
					}
				}

				@Override
				public void onItemSecondary(ComposedState item) {
					int notificationCode = item.getLevel();
					String title = item.getName();
					String message = item.getLabel();
					// Secondary actions need both a name and a label. Level 3003 requests camera
					// data with the item tag, 3020 to 3022 request the pet location, 3024 the pet
					// frequency, and any other level does nothing.
					if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
						switch (notificationCode) {
							case 3003: {
								String code = item.getTag();
								dashboardViewModel.performWithArgs("GET_CAMERA_DATA", code, title);
								break;
							}
							case 3020:
							case 3021:
							case 3022: {
								dashboardViewModel.performWithArgs("onLoadPetLocation", title, message);
								break;
							}
							case 3024: {
								dashboardViewModel.performWithArgs("onLoadPetFreq", title, message);
								break;
							}
						}
					}
				}
			});
			getBinding().alertWidget.show();
			// The status banner changes only while refreshing: an error banner when alerts exist,
			// the normal banner otherwise.
			if (state.isRefreshing()) {
				if (rawAlerts != null && !rawAlerts.isEmpty()) {
					getDashboardActivity().showStatusBannerError(getString(R.string.dashboard_new_alert_message));
				} else {
					getDashboardActivity().showStatusBanner();
				}
			}
			if (firstLoad) {
				// Scrolls to the top 500 ms later, after the new content has been laid out.
				new Handler().postDelayed(() -> markFirstLoadDone(), 500);
			}
		}
	}


	/**
	 * Stores the party id when the result data is ok, then runs openDashboardIfReady whenever
	 * handleSuccessResult with false accepts the resource, even when the data was not ok.
	 */
	private void handleUserProfile(@Nullable Resource<ScreenState> value) {
		if (getDashboardActivity() != null && getDashboardActivity().handleSuccessResult(value, false)) {
			if (value != null && value.data != null && value.data.isOk()) {
				userNpc = value.data.getAction() != null ? value.data.getAction().getUserPartyId() : null;
			}
			openDashboardIfReady();
		}
	}

	/**
	 * Tags the parcel with DashboardActivity so the type check in
	 * onConsumeDataGetNotificationsResponseEvent passes; a null parcel is passed on too and
	 * ignored there.
	 */
	private void handleNotificationData(@Nullable Resource<ItemListParcel> value) {
		if (getDashboardActivity() != null && getDashboardActivity().handleSuccessResult(value)) {
			ItemListParcel parcel = value != null ? value.data : null;
			if (parcel != null) {
				parcel.setTypeFromClass(DashboardActivity.class);
			}
			onConsumeDataGetNotificationsResponseEvent(parcel);
		}
	}

	/**
	 * The Boolean value is not read; launching depends only on handleSuccessResult accepting the
	 * resource.
	 */
	private void openCameraLiveView(@Nullable Resource<Boolean> value) {
		if (getDashboardActivity() != null && getDashboardActivity().handleSuccessResult(value)) {
			BaseCraActivity.launch(getDashboardActivity(), CameraLiveViewActivity.class);
		}
	}

	/**
	 * Rebuilds listContainer with one SupportRequestItemView per item, each given the same two
	 * icons in order. An empty list leaves the container empty; any status other than SUCCESS
	 * leaves it as it was.
	 */
	private void renderAwpButtons(@Nullable Resource<DashboardState> value) {
		if (value != null && value.status == Resource.ResourceStatus.SUCCESS && value.data != null) {
			getBinding().listContainer.removeAllViews();
			List<SupportRequestViewModel> items = value.data.getSensorItems();
			if (items != null && !items.isEmpty()) {
				int size = items.size();

				ArrayList<Integer> icons = new ArrayList<>();
				icons.add(R.drawable.ic_awp_phone);
				icons.add(R.drawable.ic_awp_settings);
				for (int i = 0; i < size; i++) {
					SupportRequestViewModel item = items.get(i);
					SupportRequestItemView supportRequestItemView = new SupportRequestItemView(getDashboardActivity());
					supportRequestItemView.setIcons(icons);
					supportRequestItemView.bind(item);
					getBinding().listContainer.addView(supportRequestItemView);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The binding must exist before the adapter and observers are set, since they all go
		// through getBinding.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
		setHasContentPadding(false);
		getBinding().recyclerView.setAdapter(adapter);
		getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		// Both view models come from the activity scope, so state is shared with
		// DashboardActivity; this needs the fragment attached, since a null activity here fails.
		dashboardViewModel = ViewModelProviders.of(getDashboardActivity()).get(DashboardFragmentViewModel.class);
		injuriesViewModel = ViewModelProviders.of(getDashboardActivity()).get(InjuriesViewModel.class);

		// Observers use the view lifecycle, so they stop when the view is destroyed and are
		// registered again on the next onCreateView.
		dashboardViewModel.getDashboardState().observe(getViewLifecycleOwner(), getPetProfileObserver());
		dashboardViewModel.getHomeTitleState().observe(getViewLifecycleOwner(), this::handlePetOnBoarding);
		dashboardViewModel.getNotificationState().observe(getViewLifecycleOwner(), this::onMyPetStatusChanged);
		dashboardViewModel.getNotificationState().observe(getViewLifecycleOwner(), this::onMyPetStatusUpdated);
		dashboardViewModel.getGeofenceListState().observe(getViewLifecycleOwner(), this::renderSecondHomeSegment);
		dashboardViewModel.getResetState().observe(getViewLifecycleOwner(), this::openPetVirtualGeofenceAdd);
		dashboardViewModel.getGeofenceEnableState().observe(getViewLifecycleOwner(), this::openPetVirtualGeofence);
		dashboardViewModel.getUnlockState().observe(getViewLifecycleOwner(), this::openPetLocalization);
		dashboardViewModel.getDeviceStatusState().observe(getViewLifecycleOwner(), this::openCollarFrequency);
		// These lambdas capture the inflater and container from this onCreateView call. The footer
		// layouts are inflated with them and not attached, then added to sensorManagementContent by hand.
		dashboardViewModel.getPetsState().observe(getViewLifecycleOwner(), res -> renderMyPetList(inflater, container, res));
		dashboardViewModel.getHomeSensorsState().observe(getViewLifecycleOwner(), res -> renderHomeList(inflater, container, res));
		dashboardViewModel.getSecondHomeSegmentsState().observe(getViewLifecycleOwner(), res -> renderSecondHomeTab(inflater, container, res));
		dashboardViewModel.getSecondHomeSensorsState().observe(getViewLifecycleOwner(), this::renderSecondHomeSensors);
		dashboardViewModel.getAlertsState().observe(getViewLifecycleOwner(), this::renderAlerts);

		//Global bindings
		dashboardViewModel.getPetSaveState().observe(getViewLifecycleOwner(), this::handleUserProfile);
		dashboardViewModel.getPetLocationState().observe(getViewLifecycleOwner(), this::handleNotificationData);
		dashboardViewModel.getInstructionEnableState().observe(getViewLifecycleOwner(), this::openCameraLiveView);
		dashboardViewModel.getGeofenceState().observe(getViewLifecycleOwner(), this::renderAwpButtons);
		dashboardViewModel.getAwpRequestsState().observe(getViewLifecycleOwner(), this::saveCameraData);
		//Schedules
		dashboardViewModel.getSecondHomeState().observe(getViewLifecycleOwner(), this::renderSchedules);
		dashboardViewModel.getPetGeofenceState().observe(getViewLifecycleOwner(), this::openAddSchedule);
		dashboardViewModel.getPetFreqState().observe(getViewLifecycleOwner(), this::onScheduleRefreshRequested);

		//Claims
		injuriesViewModel.getListaSinistriLiveData().observe(getViewLifecycleOwner(), this::handleInjuriesResult);
		// The root of the inflated layout becomes the fragment view.
		return binding.getRoot();
	}

	/**
	 * Every resume tracks the screen and reloads the schedule list.
	 */
	@Override
	public void onResume() {
		super.onResume();
		AppBootstrap.getInstance().getAnalytics().trackScreen("dashboard_screen");
		dashboardViewModel.perform("ON_RETRIEVED_SCHEDULE_LIST");
	}

	/**
	 * After the fragment view has been created, this method requests the initial dashboard data.
	 * @param view {@code View}
	 * @param savedInstanceState {@code Bundle}
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The view model is normally set by onCreateView; if not, notifyAttached retries once
		// after 2000 ms on the view.
		if (dashboardViewModel != null) {
			dashboardViewModel.perform("onAttached");
			dashboardViewModel.perform("GET_AWP_REQUESTS");
			// The injury list is requested only here, so only this path fills the recap.
			injuriesViewModel.perform("DATA_GET_LISTA_SINISTRI");
		} else if (getView() != null) {
			getView().postDelayed(this::notifyAttached, 2000);
		}

	}

	/**
	 * Forwards the same six camera fields that onLiveRequested sends, when the activity accepts
	 * the result.
	 */
	private void saveCameraData(@Nullable Resource<ButtonState> value) {
		if (getDashboardActivity() != null && getDashboardActivity().handleSuccessResult(value)) {
			if (value != null && value.data != null) {
				dashboardViewModel.performWithArgs("onSaveCameraData", value.data.tooltip.get(), value.data.username.get(), value.data.password.get(), value.data.title.get(), value.data.footer.get(), value.data.label.get());
			}
		}
	}

	/**
	 * Same lookup as onMyPetStatusChanged: child 0 of the footer must contain my_pet_content, with
	 * a geofence widget at index getSensorsTotal.
	 */
	private void onMyPetStatusUpdated(Resource<DashboardState> value) {
		if (value != null) {
			if (value.status == Resource.ResourceStatus.SUCCESS && value.data != null) {
				LinearLayout linearLayout = getBinding().sensorManagementContent.getChildAt(0).findViewById(R.id.my_pet_content);
				((SDVirtualGeofenceWidget) linearLayout.getChildAt(value.data.getSensorsTotal())).toggleSwitchSilently();
			} else if (value.status == Resource.ResourceStatus.FAILED && value.data != null) {
				LinearLayout linearLayout = getBinding().sensorManagementContent.getChildAt(0).findViewById(R.id.my_pet_content);
				((SDVirtualGeofenceWidget) linearLayout.getChildAt(value.data.getSensorsTotal())).resetSwitch();
				BaseCraDialogActivity.startFromFragment(this, getString(R.string.common_dialog_warning_title), value.label.getValue(), 666);
			}
		}
	}

	/**
	 * A null or RUNNING result only shows the loading indicator. SUCCESS binds the pet schedules,
	 * FAILED binds an empty builder, and each bound render installs a new listener.
	 */
	private void renderSchedules(@Nullable Resource<DashboardState> value) {
		boolean isVisibleToUser = (value != null && value.status != Resource.ResourceStatus.RUNNING);
		if (isVisibleToUser) {
			ScheduleListViewModel.ScheduleListBuilder builder = new ScheduleListViewModel.ScheduleListBuilder();

			if (value.status == Resource.ResourceStatus.SUCCESS && value.data != null) {
				builder.withItems(value.data.getPets());
			}
			getBinding().scheduleWidget.bindUiModel(builder.build());

			getBinding().scheduleWidget.setListener(new SDScheduleWidget.OnScheduleActionListener() {
				@Override
				public void onRenewClicked(ScheduleListViewModel item) {
					// Renew opens the schedule editor with true; openAddSchedule uses false.
					AddEditScheduleActivity.start2(getDashboardActivity(), true);
				}

				@Override
				public void onItemEdited(ScheduleItemViewModel item) {
					dashboardViewModel.performWithArgs("ON_EDIT_SCHEDULE", item);
				}

				@Override
				public void onItemDeleted(ScheduleItemViewModel item) {
					if (getDashboardActivity() != null) {
						// The schedule id is stored on the activity before the delete confirmation
						// opens with request code 670.
						getDashboardActivity().setPendingScheduleId(item.title.get());
					}

					BaseCraDialogActivity.startWithAnimation(
							getDashboardActivity(),
							null,
							String.format(getString(R.string.schedule_dialog_delete_description), item.time.get()),
							getString(R.string.schedule_dialog_delete_confirm),
							getString(R.string.common_cancel),
							670,
							null);
				}

				@Override
				public void onScheduleClicked(ScheduleListViewModel item) {
					BaseCraActivity.launch(getDashboardActivity(), ScheduleActivity.class);
				}
			});
		}

		// The indicator shows exactly when nothing was bound above.
		getBinding().scheduleWidget.setLoadingIndicatorVisible(!isVisibleToUser);
	}

	/**
	 * Opens the schedule editor with false on every emission, whatever its status or data.
	 */
	private void openAddSchedule(@Nullable Resource<DashboardState> value) {
		AddEditScheduleActivity.start2(getDashboardActivity(), false);
	}

	/**
	 * After an accepted result the list is reloaded 500 ms later.
	 */
	private void onScheduleRefreshRequested(Resource<DashboardState> booleanResource) {
		if (getDashboardActivity() != null && getDashboardActivity().handleSuccessResult(booleanResource)) {
			//Reload the schedule list after a short delay
			new Handler().postDelayed(() -> requestScheduleList(), 500);
		}
	}

	/**
	 * Used in onCreateView for the dashboard state; each call returns a new observer that calls
	 * renderPetProfile.
	 */
	public Observer<Resource<DashboardState>> getPetProfileObserver() {
		return resource -> renderPetProfile(resource);
	}

	/**
	 * DashboardAdapter is built with this fragment as its Refreshable; refresh opens the claims
	 * tracking screen.
	 */
	@Override
	public void refresh() {
		BaseCraActivity.launch(getDashboardActivity(), TrackingSinistriActivity.class);
	}

	/**
	 * Finds the first CameraItemView child whose view id equals getSensorCount, then turns it off
	 * on success or reverts its toggle on failure. No match, a null container or RUNNING leaves
	 * the rows as they are; value itself must not be null.
	 */
	public void updateSensorWidget(Resource<DashboardState> value, @Nullable LinearLayout container) {
		CameraItemView childView = null;
		if (container != null) {
			int count = container.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = container.getChildAt(i);
				if (child instanceof CameraItemView) {
					if (value.data != null && child.getId() == value.data.getSensorCount()) {
						childView = (CameraItemView) child;
						break;
					}
				}
			}
		}
		if (value.status == Resource.ResourceStatus.SUCCESS && value.data != null) {
			if (childView != null) {
				childView.turnOff();
			}
		} else if (value.status == Resource.ResourceStatus.FAILED && value.data != null) {
			if (childView != null) {
				childView.revertToggle();
			}
		}
	}
}
