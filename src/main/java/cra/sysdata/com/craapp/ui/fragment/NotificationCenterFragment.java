/*
 * Shows the user's notifications and turns taps into follow-up screens through a chain of
 * view-model actions and LiveData results. onCreateView observes six streams and then requests the
 * list. A loaded list builds the adapter and sends a read report. A click sends ITEM_CLICK; its
 * result picks, by category, a camera, pet location or collar frequency lookup, and each lookup's
 * result launches the matching activity. Camera data is saved before the live view opens.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennevia.cra.widget.model.ButtonState;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.databinding.NotificationListBinding;
import cra.sysdata.com.craapp.model.ItemListParcel;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.CameraLiveViewActivity;
import cra.sysdata.com.craapp.ui.activity.NotificationCenterActivity;
import cra.sysdata.com.craapp.ui.activity.PetLocalizationActivity;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.activity.ScheduleActivity;
import cra.sysdata.com.craapp.ui.activity.module.PetCollarFrequencyActivity;
import cra.sysdata.com.craapp.usecase.notificationitem.NotificationItemUC;
import cra.sysdata.com.craapp.viewmodel.NotificationCenterFragmentViewModel;

import app.data.resource.Resource;

import it.allianz.mycare.R;

import java.util.Date;

public class NotificationCenterFragment extends AnimatedListFragment {

    private NotificationCenterFragmentViewModel viewModel;

    private NotificationListBinding binding;

    private NotificationAdapter adapter;

    private NotificationCenterActivity getNotificationCenterActivity() {
        // The unchecked cast requires the host to be a NotificationCenterActivity. Returns null
        // when no activity is available.
        if (isActivityAvailable()) {
            return (NotificationCenterActivity) getActivity();
        }
        return null;
    }

    private NotificationListBinding getBinding() {
        return this.binding;
    }

    private void onNotificationsLoaded(Resource<ItemListParcel> resource) {
        // Progress is hidden whatever the outcome. After a handled success, a missing parcel, a
        // parcel that is not ok, or one with no items shows the empty view instead of the list.
        // Otherwise a new adapter is built on each call, followed by the read report.
        getBinding().progressView.setVisibility(View.GONE);
        if (getNotificationCenterActivity().handleSuccessResult(resource)) {
            ItemListParcel response = null;
            if (resource != null) {
                response = resource.data;
            }
            if (response == null || !response.isOk() || response.getItems() == null || response.getItems().isEmpty()) {
                getBinding().emptyView.setVisibility(View.VISIBLE);
                return;
            }
            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            getBinding().recyclerView.setHasFixedSize(true);
            this.adapter = new NotificationAdapter(new NotificationAdapter.NotificationActionListener() {
                @Override
                public void onItemLongClick(int category, String moduleId, String deviceId, String sensorId) {
                    // A long click acts only for category 3091, which opens ScheduleActivity;
                    // other categories ignore it.
                    if (category == 3091) {
                        BaseCraActivity.launch(getNotificationCenterActivity(), ScheduleActivity.class);
                    }
                }

                @Override
                public void onItemClick(int category, String moduleId, String deviceId, String sensorId) {
                    // The view model resolves the click, and its answer arrives in
                    // onNotificationActionLoaded.
                    viewModel.sendActionWithParams("ITEM_CLICK", category, moduleId, deviceId, sensorId);
                }
            });
            getBinding().recyclerView.setAdapter(this.adapter);
            this.adapter.addNotifications(response.getItems());
            sendReadReport();
        }
    }

    private void onNotificationActionLoaded(Resource<NotificationItemUC.NotificationItem> resource) {
        // Routes the resolved item by category: 3003 requests camera data, 3020 to 3022 the pet
        // location, and 3024 the collar frequency. Any other category, missing data or a
        // non-success status stops here without action.
        if (resource.status == Resource.ResourceStatus.SUCCESS && resource != null) {
            if (resource.data != null) {
                String moduleId = resource.data.getModuleId();
                String deviceId = resource.data.getDeviceId();
                // Every type needs both a module and a device id, even camera type 3003, which
                // forwards only the sensor and module ids.
                if (!TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(deviceId)) {
                    switch (resource.data.getCategory()) {
                        case 3003:
                            this.viewModel.sendActionWithParams("GET_CAMERA_DATA", resource.data.getSensorId(), moduleId);
                            return;
                        case 3020:
                        case 3021:
                        case 3022:
                            this.viewModel.sendActionWithParams("onLoadPetLocation", moduleId, deviceId);
                            return;
                        case 3024:
                            this.viewModel.sendActionWithParams("onLoadPetFreq", moduleId, deviceId);
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }

    private void onPetLocationLoaded(Resource<Boolean> resource) {
        // Opens pet localization only when the lookup answered true; false or null does nothing.
        if (resource != null && resource.data != null && resource.data) {
            BaseCraActivity.launch(getNotificationCenterActivity(), PetLocalizationActivity.class);
        }
    }

    private void onPetFrequencyLoaded(Resource<Boolean> resource) {
        // Any answer other than true, including a null resource, shows the powered-off collar
        // dialog. Only true opens the frequency screen.
        if (resource == null || resource.data == null || !resource.data) {
            SDDialogActivity.showHiddenCloseDialog(getNotificationCenterActivity(), getString(R.string.pet_location_geofencing_unavailable_collar_powered_off_alert_title), getString(R.string.pet_location_geofencing_unavailable_collar_powered_off_alert_message), getString(R.string.common_ok));
        } else {
            BaseCraActivity.launch(getNotificationCenterActivity(), PetCollarFrequencyActivity.class);
        }
    }

    private void onCameraDataLoaded(Resource<ButtonState> resource) {
        if (getNotificationCenterActivity() != null && getNotificationCenterActivity().handleSuccessResult(resource) && resource != null && resource.data != null) {
            // Passes the camera state's tooltip, username, password, title, footer and label, in
            // that order, to SAVE_CAMERA_DATA. The save result arrives in onCameraDataSaved.
            this.viewModel.sendActionWithParams("SAVE_CAMERA_DATA", resource.data.tooltip.get(), resource.data.username.get(), resource.data.password.get(), resource.data.title.get(), resource.data.footer.get(), resource.data.label.get());
        }
    }

    private void onCameraDataSaved(Resource resource) {
        if (getNotificationCenterActivity() != null && getNotificationCenterActivity().handleSuccessResult(resource)) {
            // Requests a garbage collection before the live view activity starts.
            System.gc();
            BaseCraActivity.launch(getNotificationCenterActivity(), CameraLiveViewActivity.class);
        }
    }

    private void sendReadReport() {
        // Sent after each successful list load, with "*", "pn_read" and the current time in
        // milliseconds as arguments.
        viewModel.sendActionWithParams("SEND_NOTIFICATION_REPORT", "*", "", "pn_read", "", new Date().getTime());
    }

    private void requestNotifications() {
        // Progress is shown and the empty view hidden before the request, so an earlier empty
        // state does not stay on screen during the reload.
        getBinding().progressView.setVisibility(View.VISIBLE);
        getBinding().emptyView.setVisibility(View.GONE);
        viewModel.sendAction("REQUEST_NOTIFICATIONS_DATA");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (NotificationListBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_notification, viewGroup, false);
        // This screen runs without the host's content padding.
        setHasContentPadding(false);
        this.viewModel = ViewModelProviders.of(this).get(NotificationCenterFragmentViewModel.class);

        // Observers are bound to the view lifecycle. The request and badge clearing below run on
        // every view creation, so recreating the view reloads the list.
        this.viewModel.getNotificationListLiveData().observe(getViewLifecycleOwner(), resource -> onNotificationsLoaded(resource));
        this.viewModel.getNotificationItemLiveData().observe(getViewLifecycleOwner(), resource -> onNotificationActionLoaded(resource));
        this.viewModel.getPetLocationLiveData().observe(getViewLifecycleOwner(), resource -> onPetLocationLoaded(resource));
        this.viewModel.getPetFreqLiveData().observe(getViewLifecycleOwner(), resource -> onPetFrequencyLoaded(resource));
        this.viewModel.getCameraDataLiveData().observe(getViewLifecycleOwner(), resource -> onCameraDataLoaded(resource));
        this.viewModel.getCameraSavedLiveData().observe(getViewLifecycleOwner(), resource -> onCameraDataSaved(resource));

        requestNotifications();
        MainApplication.getInstance().clearNotificationBadge();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewModel.getNotificationListLiveData().removeObservers(this);
        this.viewModel.getNotificationItemLiveData().removeObservers(this);
        this.viewModel.getPetFreqLiveData().removeObservers(this);
        this.viewModel.getPetLocationLiveData().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, not only the first.
        AnalyticsEvents.INSTANCE.trackNotificationsCenter();
    }
}
