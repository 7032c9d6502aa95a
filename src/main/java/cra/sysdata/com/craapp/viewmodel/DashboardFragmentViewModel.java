/*
 * Turns the results of many use cases into observable state for a dashboard fragment that shows
 * home and second-home sensors, pets with geofences, alerts, support requests and schedules. The
 * constructor builds one ActionRegistry per use case. Each registry pairs a MutableLiveData with a
 * mapper that wraps the incoming Resource through Resource.copyWith, and subscribeActions passes
 * all of them to registerActions. Each registry field carries an @ActionTrigger name, and the
 * @ActionParams methods with the same name build its Bundle arguments. Mappers read shared session
 * data from SessionHolder and strings from MainApplication, and the getters expose the resulting
 * streams.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.AlertViewModel;
import com.zennevia.cra.widget.model.ButtonState;
import com.zennevia.cra.widget.model.CardViewModel;
import com.zennevia.cra.widget.model.ComposedState;
import com.zennevia.cra.widget.model.DialogState;
import com.zennevia.cra.widget.model.IconState;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.MenuState;
import com.zennevia.cra.widget.model.NullState;
import com.zennevia.cra.widget.model.PetDetail;
import com.zennevia.cra.widget.model.ScheduleItemViewModel;
import com.zennevia.cra.widget.model.StatusViewModel;
import com.zennevia.cra.widget.model.SupportRequestViewModel;
import com.zennevia.cra.widget.model.ToggleState;
import com.zennevia.cra.widget.model.ToggleState2;
import com.zennevia.cra.widget.model.VisibilityHolder;
import com.zennevia.cra.widget.utils.BaseModel;
import com.zennevia.cra.widget.view.SDSecondHomeSegmentWidget;
import com.zennevia.cra.widget.view.SensorItemView;
import com.zennevia.extmodule_network_cra.cra.Credential;
import com.zennevia.extmodule_network_cra.cra.GeofenceArray;
import com.zennevia.extmodule_network_cra.cra.GeofenceGeofenceChild;
import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigurationHome;
import com.zennevia.extmodule_network_cra.cra.HouseProperty;
import com.zennevia.extmodule_network_cra.cra.ModuleObject;
import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;
import com.zennevia.extmodule_network_cra.cra.PetProperty;
import com.zennevia.extmodule_network_cra.cra.SensorInfo;
import com.zennevia.extmodule_network_cra.cra.SensorType;
import com.zennevia.extmodule_network_cra.cra.ServiceStatus;
import com.zennevia.extmodule_network_cra.cra.WifiConfigState;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.models.Notification;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model.ItemListParcel;
import cra.sysdata.com.craapp.model.ScreenState;
import cra.sysdata.com.craapp.model.UiEmpty;
import cra.sysdata.com.craapp.model.UiToggle;
import cra.sysdata.com.craapp.auth.LogoutUseCase;
import cra.sysdata.com.craapp.dashboard.ModuleListLoader;
import cra.sysdata.com.craapp.dashboard.NotificationCardLoader;
import cra.sysdata.com.craapp.dashboard.SupportRequestLoader;
import cra.sysdata.com.craapp.notification.usecase.LocalPushPreferenceUC;
import cra.sysdata.com.craapp.notification.usecase.SearchNotificationMessagesUseCase;
import cra.sysdata.com.craapp.notification.usecase.SyncUserUseCase;
import cra.sysdata.com.craapp.usecase3.CheckPetActiveUseCase;
import cra.sysdata.com.craapp.usecase3.EnablePetGeofenceUseCase;
import cra.sysdata.com.craapp.usecase3.PetConfigurationUseCase;
import cra.sysdata.com.craapp.usecase3.RetrieveManualPdfUseCase;
import cra.sysdata.com.craapp.usecase3.SaveBasePetDataUseCase;
import cra.sysdata.com.craapp.usecase3.ShowPetOnBoardingUseCase;
import cra.sysdata.com.craapp.schedule.SaveScheduleUseCase;
import cra.sysdata.com.craapp.schedule.ScheduleListUseCase;
import cra.sysdata.com.craapp.schedule.TicklerResultUseCase;
import cra.sysdata.com.craapp.n.sensor.ConfigureSensorStateUC;
import cra.sysdata.com.craapp.n.sensor.GetLocalStateUseCase;
import cra.sysdata.com.craapp.n.sensor.RetrieveHomeSensorsUseCase;
import cra.sysdata.com.craapp.n.sensor.RetrieveSensorUC;
import cra.sysdata.com.craapp.n.sensor.SaveCameraDataUseCase;
import cra.sysdata.com.craapp.n.user.RetrieveLoginUseCase;
import cra.sysdata.com.craapp.utils.PetUtils;
import cra.sysdata.com.craapp.utils.SensorUtils;

import it.allianz.mycare.R;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Java runs the LiveData field initializers before the constructor body, even though the registry
 * fields are declared further down. Every register call in the constructor therefore receives a
 * non-null target.
 */
public class DashboardFragmentViewModel extends BaseViewModel {

    // Logout
    private final MutableLiveData<Resource<DashboardFragmentViewModel.DashboardState>> logoutState = new MutableLiveData<>();

    /**
     * Receives the ModuleListLoader result mapped into a DashboardState by the onAttached
     * registry.
     */
    private final MutableLiveData<Resource<DashboardFragmentViewModel.DashboardState>> dashboardState = new MutableLiveData<>();

    /**
     * Several streams are fed by a use case that their names do not suggest. homeTitleState
     * receives ShowPetOnBoardingUseCase results and notificationState receives
     * EnablePetGeofenceUseCase results, so follow the register calls in the constructor rather
     * than the field names.
     */
    private final MutableLiveData<Resource<DashboardFragmentViewModel.DashboardState>> alertsState = new MutableLiveData<>();
    private final MutableLiveData<Resource<DashboardFragmentViewModel.DashboardState>> homeTitleState = new MutableLiveData<>();
    private final MutableLiveData<Resource<DashboardFragmentViewModel.DashboardState>> notificationState = new MutableLiveData<>();
    /**
     * petsState holds the pet cards from mapPetLocations. homeSensorsState and
     * secondHomeSensorsState both hold cards from RetrieveHomeSensorsUseCase, and secondHomeState
     * holds the second-home segment list.
     */
    private final MutableLiveData<Resource<DashboardFragmentViewModel.DashboardCards>> petsState = new MutableLiveData<>();
    private final MutableLiveData<Resource<DashboardFragmentViewModel.DashboardCards>> homeSensorsState = new MutableLiveData<>();
    private final MutableLiveData<Resource<DashboardFragmentViewModel.DashboardCards>> secondHomeSensorsState = new MutableLiveData<>();
    private final MutableLiveData<Resource<DashboardFragmentViewModel.DashboardCards>> secondHomeState = new MutableLiveData<>();
    /**
     * resetState and geofenceEnableState are mapped to always carry true, whatever the
     * SaveBasePetDataUseCase payload was.
     */
    private final MutableLiveData<Resource<Boolean>> resetState = new MutableLiveData<>();
    /**
     * unlockState and deviceStatusState pass the SaveBasePetDataUseCase and CheckPetActiveUseCase
     * payloads through unchanged.
     */
    private final MutableLiveData<Resource<Boolean>> unlockState = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> deviceStatusState = new MutableLiveData<>();
    /**
     * These five streams pass their use case payloads through unchanged. petTabState gets
     * SyncUserUseCase, petProfileState gets LocalPushPreferenceUC, and petLocationState gets
     * SearchNotificationMessagesUseCase. petSaveState and petSaveResultState get the fragment and
     * activity variants of RetrieveLoginUseCase.
     */
    private final MutableLiveData<Resource<UiEmpty>> petTabState = new MutableLiveData<>();
    private final MutableLiveData<Resource<ScreenState>> petSaveState = new MutableLiveData<>();
    private final MutableLiveData<Resource<ScreenState>> petSaveResultState = new MutableLiveData<>();
    private final MutableLiveData<Resource<UiToggle>> petProfileState = new MutableLiveData<>();
    private final MutableLiveData<Resource<ItemListParcel>> petLocationState = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> geofenceEnableState = new MutableLiveData<>();
    /**
     * Filled by the FAQ instruction action with the text returned by RetrieveManualPdfUseCase.
     */
    private final MutableLiveData<Resource<InstructionState>> instructionState = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> cameraState = new MutableLiveData<>();
    /**
     * geofenceState holds ACTIVATE_CAMERA results. petFreqState holds GET_AWP_REQUESTS results.
     * awpRequestsState holds GET_CAMERA_DATA payloads unchanged.
     */
    private final MutableLiveData<Resource<DashboardState>> geofenceState = new MutableLiveData<>();
    private final MutableLiveData<Resource<DashboardState>> petFreqState = new MutableLiveData<>();
    private final MutableLiveData<Resource<ButtonState>> awpRequestsState = new MutableLiveData<>();
    /**
     * geofenceListState, petGeofenceState and petLocationListState receive the schedule list,
     * schedule edit and schedule delete results respectively.
     */
    private final MutableLiveData<Resource<DashboardState>> geofenceListState = new MutableLiveData<>();
    private final MutableLiveData<Resource<DashboardState>> petGeofenceState = new MutableLiveData<>();
    private final MutableLiveData<Resource<DashboardState>> petLocationListState = new MutableLiveData<>();

    /**
     * Builds the arguments for the fragment-triggered login lookup with the username flag set to
     * false. The activity variant below differs only in setting that flag to true.
     */
    @ActionParams(actionName = "RETRIEVE_APP_DATA_FOR_USER_FRAGMENT")
    public static Bundle createRetrieveAppDataForUserFragmentParametersBundle() {
        Bundle args = new Bundle();
        args.putBoolean("RetrieveLoginUC.Bundle.Username", false);

        return args;
    }

    @ActionParams(actionName = "RETRIEVE_APP_DATA_FOR_USER_ACTIVITY")
    public static Bundle createRetrieveAppDataForUserActivityParametersBundle() {
        Bundle args = new Bundle();
        args.putBoolean("RetrieveLoginUC.Bundle.Username", true);

        return args;
    }

    /**
     * Delegates entirely to SyncUserUseCase, so the key layout for the sync request is defined
     * there.
     */
    @ActionParams(actionName = "PNE_SYNC_USER")
    public Bundle createPneSyncUserBundle(
        boolean enabled
    ) {
        return SyncUserUseCase.createLocalPushArgs(enabled);
    }

    /**
     * Builds the arguments for the local push preference action.
     */
    @ActionParams(actionName = "PNE_SAVE_USER_CHOICE")
    public static Bundle createParametersBundle(
        boolean localPush
    ) {
        Bundle args = new Bundle();

        // The key is written only when localPush is true. A false choice produces an empty Bundle,
        // so the reader sees the key as absent rather than false.
        if (localPush) args.putBoolean("local.push.enabled", localPush);

        return args;
    }

    /**
     * Delegates to NotificationCardLoader, which owns the argument format for the alert list that
     * the onLoadAlert mapper later reads back as its payload.
     */
    @ActionParams(actionName = "onLoadAlert")
    public static Bundle createAlertsBundle(List<Notification> alerts) {
        return NotificationCardLoader.buildArguments(alerts);
    }
    
    /**
     * Registers one mapper per use case class. Several use case classes, RetrieveLoginUseCase,
     * SaveBasePetDataUseCase and RetrieveHomeSensorsUseCase, appear in more than one registry,
     * each with its own target stream.
     */
    public DashboardFragmentViewModel() {

        ActionRegistry.Builder retrieveUserFragmentBuilder = ActionRegistry.builder(RetrieveLoginUseCase.class);
        // The fragment-triggered login result goes to petSaveState. The activity-triggered one
        // below goes to petSaveResultState, which keeps the two callers' results apart.
        retrieveUserFragmentBuilder.register(petSaveState, resource -> Resource.copyWith(resource, resource.data));
        retrieveUserFragmentAction = retrieveUserFragmentBuilder.build();

        ActionRegistry.Builder retrieveUserActivityBuilder = ActionRegistry.builder(RetrieveLoginUseCase.class);
        retrieveUserActivityBuilder.register(petSaveResultState, resource -> Resource.copyWith(resource, resource.data));
        retrieveUserActivityAction = retrieveUserActivityBuilder.build();

        ActionRegistry.Builder syncUserBuilder = ActionRegistry.builder(SyncUserUseCase.class);
        syncUserBuilder.register(petTabState, resource -> Resource.copyWith(resource, resource.data));
        syncUserAction = syncUserBuilder.build();

        ActionRegistry.Builder saveUserChoiceBuilder = ActionRegistry.builder(LocalPushPreferenceUC.class);
        saveUserChoiceBuilder.register(petProfileState, resource -> Resource.copyWith(resource, resource.data));
        saveUserChoiceAction = saveUserChoiceBuilder.build();

        ActionRegistry.Builder requestNotificationsBuilder = ActionRegistry.builder(SearchNotificationMessagesUseCase.class);
        requestNotificationsBuilder.register(petLocationState, resource -> Resource.copyWith(resource, resource.data));
        requestNotificationsAction = requestNotificationsBuilder.build();

        ActionRegistry.Builder logoutBuilder = ActionRegistry.builder(LogoutUseCase.class);
        // Every logout result, whether loading, success or failure, is mapped to a fresh default
        // DashboardState, so observers can only tell outcomes apart by the resource status.
        logoutBuilder.register(
                logoutState,
                resource -> Resource.copyWith(resource, new DashboardState())
        );
        logoutAction = logoutBuilder.build();

        ActionRegistry.Builder attachedBuilder = ActionRegistry.builder(ModuleListLoader.class);
        // Maps the module list into the dashboard header: customer names, module list, alert
        // subtitle and the travel card.
        attachedBuilder.register(
                dashboardState,
                resource -> {
                    DashboardState dashboardState = new DashboardState();

                    // On any status other than SUCCESS, or with a null payload, the default state
                    // is published: empty title and subtitle, an empty module list and the default
                    // header card.
                    if (resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null) {

                        ModuleListLoader.ModuleListResult result = (ModuleListLoader.ModuleListResult) resource.data;

                        long alertCount = result.getAlertCount();

                        // The customer name goes into subtitle and the surname into title.
                        dashboardState.subtitle = result.getCustomerName();
                        dashboardState.title = result.getCustomerSurname();
                        dashboardState.secondHomeItems = result.getModules();
                        // loaded mirrors isSingleModule from the loader result, not whether
                        // loading has finished.
                        dashboardState.setLoaded(result.isSingleModule());

                        dashboardState.name = MainApplication.getInstance().getString(R.string.modules_dashboard_title);
                        // The plural resource is used only above one. For example, alertCount 3
                        // selects modules_dashboard_subtitle_android with "3", while 0 or 1
                        // selects the _single variant.
                        if (alertCount > 1) {
                            dashboardState.homeTitle = MainApplication.getInstance().getString(R.string.modules_dashboard_subtitle_android, String.valueOf(alertCount));
                        } else {
                            dashboardState.homeTitle = MainApplication.getInstance().getString(R.string.modules_dashboard_subtitle_android_single, String.valueOf(alertCount));
                        }

                        // This card replaces the default primary header built in the
                        // DashboardState constructor.
                        CardViewModel.CardBuilder builder = new CardViewModel.CardBuilder();

                        builder.withTitle(MainApplication.getInstance().getString(R.string.dashboard_voucher_travel_text));
                        builder.withBadge(R.drawable.viaggi);

                        ItemState2.Builder button = new ItemState2.Builder();
                        button.withLabel(MainApplication.getInstance().getString(R.string.dashboard_travel_button_label));
                        button.withBackgroundRes(R.drawable.button_advertising_selector);

                        builder.withSource(button.build());
                        builder.withHighlighted(true);
                        dashboardState.headerWidget = builder.build();

                        // refreshing takes the loader's isFlagged value.
                        dashboardState.setRefreshing(result.isFlagged());
                    }

                    return Resource.copyWith(resource, dashboardState);
                }
        );
        attachedAction = attachedBuilder.build();
     
        ActionRegistry.Builder loadAlertBuilder = ActionRegistry.builder(NotificationCardLoader.class);
        // Maps the alert list into a DashboardState whose alert widget shows the list size.
        loadAlertBuilder.register(
                alertsState,
                dashboardResource -> {

                    DashboardState dashboardState = new DashboardState();

                    if (dashboardResource.status == Resource.ResourceStatus.SUCCESS && dashboardResource.data != null) {
                        // A raw cast: the payload is assumed to be a list whose elements are
                        // ComposedState, which getAlerts later declares.
                        dashboardState.alerts = (List) dashboardResource.data;

                        AlertViewModel.AlertBuilder builder = new AlertViewModel.AlertBuilder();
                        builder.withHeadline(MainApplication.getInstance().getString(R.string.dashboard_alert_title));
                        // The count comes from the list just stored. For example, a 3-element
                        // payload yields an alert widget built with count 3.
                        builder.withAlertCount(MainApplication.getInstance(), dashboardState.alerts.size());
                        dashboardState.alertWidget = builder.build();

                        // refreshing here reflects the session's premium contract flag, so a
                        // current session must exist when this mapper runs.
                        dashboardState.setRefreshing(SessionHolder.getInstance().getSession().isPremiumContract());
                    }

                    return Resource.copyWith(dashboardResource, dashboardState);
                }
        );
        loadAlertAction = loadAlertBuilder.build();

        ActionRegistry.Builder loadPetTabBuilder = ActionRegistry.builder(PetConfigurationUseCase.class);
        // Pet configurations become PetDetail cards through mapPetLocations.
        loadPetTabBuilder.register(petsState, this::mapPetLocations);
        loadPetTabAction = loadPetTabBuilder.build();

        ActionRegistry.Builder loadPetProfileBuilder = ActionRegistry.builder(ShowPetOnBoardingUseCase.class);
        // Publishes whether the pet onboarding should be shown, as the enabled flag of a default
        // DashboardState.
        loadPetProfileBuilder.register(
                homeTitleState,
                resource -> {
                    DashboardState state = new DashboardState();
                    if (resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null) {
                        // enabled stays false unless the result is SUCCESS with a non-null Boolean
                        // payload.
                        state.enabled = (Boolean) resource.data;
                    }
                    return Resource.copyWith(resource, state);
                }
        );
        loadPetProfileAction = loadPetProfileBuilder.build();

        ActionRegistry.Builder loadPetLocationBuilder = ActionRegistry.builder(SaveBasePetDataUseCase.class);
        // The same SaveBasePetDataUseCase class also backs onCreateGeofence and onShowGeofence.
        // This registry is the one that passes its payload straight through.
        loadPetLocationBuilder.register(unlockState, resource -> Resource.copyWith(resource, resource.data));
        loadPetLocationAction = loadPetLocationBuilder.build();

        ActionRegistry.Builder loadPetFreqBuilder = ActionRegistry.builder(CheckPetActiveUseCase.class);
        loadPetFreqBuilder.register(deviceStatusState, resource -> Resource.copyWith(resource, resource.data));
        loadPetFreqAction = loadPetFreqBuilder.build();

        ActionRegistry.Builder activateGeofenceBuilder = ActionRegistry.builder(EnablePetGeofenceUseCase.class);
        // Maps geofence enabling into sensorsTotal, using the index carried by the response.
        activateGeofenceBuilder.register(
                notificationState,
                resource -> {
                    DashboardState state = new DashboardState();

                    // Both SUCCESS and FAILED read the index, so a failed toggle still tells the
                    // observer which entry it concerned. Any other status leaves sensorsTotal at
                    // -1.
                    if (resource.status == Resource.ResourceStatus.SUCCESS) {
                        if (resource.data != null) {
                            state.sensorsTotal = ((EnablePetGeofenceUseCase.IndexedResponse) resource.data).getIndex();
                        }
                    } else if (resource.status == Resource.ResourceStatus.FAILED) {
                        if (resource.data != null) {
                            state.sensorsTotal = ((EnablePetGeofenceUseCase.IndexedResponse) resource.data).getIndex();
                        }
                    }

                    return Resource.copyWith(resource, state);
                }
        );
        activateGeofenceAction = activateGeofenceBuilder.build();

        ActionRegistry.Builder activateCameraBuilder = ActionRegistry.builder(ConfigureSensorStateUC.class);
        // Maps the ACTIVATE_CAMERA result into sensorCount, read from an Integer payload.
        activateCameraBuilder.register(
                geofenceState,
                resource -> {
                    DashboardState state = new DashboardState();

                    // As with the geofence mapper, SUCCESS and FAILED both copy the payload when
                    // present, and any other status leaves sensorCount at -1.
                    if (resource.status == Resource.ResourceStatus.SUCCESS) {
                        if (resource.data != null) {
                            state.sensorCount = (Integer) resource.data;
                        }
                    } else if (resource.status == Resource.ResourceStatus.FAILED) {
                        if (resource.data != null) {
                            state.sensorCount = (Integer) resource.data;
                        }
                    }

                    return Resource.copyWith(resource, state);
                }
        );
        activateCameraAction = activateCameraBuilder.build();

        ActionRegistry.Builder createGeofenceBuilder = ActionRegistry.builder(SaveBasePetDataUseCase.class);
        // Maps the onCreateGeofence result into resetState and updates the shared session.
        createGeofenceBuilder.register(
                resetState,
                resource -> {

                    // A non-null payload clears the session's pending-update flag. The modified
                    // session is then stored back through setSession.
                    if (resource.data != null) {
                        AppData session = SessionHolder.getInstance().getSession();
                        session.setPendingUpdate(false);
                        SessionHolder.getInstance().setSession(session);
                    }

                    // The data is always true, even when the payload was null, so the Boolean
                    // alone does not distinguish outcomes.
                    return Resource.copyWith(resource, true);
                }
        );
        createGeofenceAction = createGeofenceBuilder.build();

        ActionRegistry.Builder showGeofenceBuilder = ActionRegistry.builder(SaveBasePetDataUseCase.class);
        // Same mapping as the create-geofence registry, but published on geofenceEnableState.
        // onShowGeofence therefore also clears the session's pending-update flag.
        showGeofenceBuilder.register(
                geofenceEnableState,
                resource -> {

                    if (resource.data != null) {
                        AppData session = SessionHolder.getInstance().getSession();
                        session.setPendingUpdate(false);
                        SessionHolder.getInstance().setSession(session);
                    }

                    return Resource.copyWith(resource, true);
                }
        );
        showGeofenceAction = showGeofenceBuilder.build();

        ActionRegistry.Builder loadHomeTabBuilder = ActionRegistry.builder(RetrieveHomeSensorsUseCase.class);
        // Builds the primary home's sensor cards through mapHomeSensors.
        loadHomeTabBuilder.register(
                homeSensorsState,
                this::mapHomeSensors
        );
        loadHomeTabAction = loadHomeTabBuilder.build();

        ActionRegistry.Builder loadSecondHomeSensorBuilder = ActionRegistry.builder(RetrieveHomeSensorsUseCase.class);
        // The same use case runs for second homes, but results go to a separate stream so a
        // second-home load does not overwrite the primary home's cards.
        loadSecondHomeSensorBuilder.register(
                secondHomeSensorsState,
                this::mapSecondHomeSensors
        );
        loadSecondHomeSensorAction = loadSecondHomeSensorBuilder.build();

        ActionRegistry.Builder loadSecondHomeTabBuilder = ActionRegistry.builder(GetLocalStateUseCase.class);
        // Builds one segment per secondary home that has a voucher id, taken from the local
        // AppData.
        loadSecondHomeTabBuilder.register(secondHomeState, resource -> {
            DashboardCards cards = new DashboardCards();

            // Only secondary homes whose name maps to a non-empty voucher id become segments. The
            // others are skipped silently.
            if (resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null) {

                AppData appData = (AppData) resource.data;

                Map<String, HouseProperty> secondaryHomeProperties = appData.getSecondaryHouseProperties();

                // Example: secondary properties "A" and "B", with the voucher map holding only "A"
                // to "V1". The result is a single segment ("A", A's custom name, "V1").
                for (Map.Entry<String, HouseProperty> property : secondaryHomeProperties.entrySet()) {

                    // The property map key is used as the module id when looking up the voucher.
                    String voucherId = appData.getVoucherIdsByModuleId().get(property.getKey());

                    if (!TextUtils.isEmpty(voucherId)) {
                        SDSecondHomeSegmentWidget.SegmentItem item =
                            new SDSecondHomeSegmentWidget.SegmentItem(
                                property.getKey(),
                                property.getValue().getCustomName(),
                                voucherId);
                        cards.secondHomeSegmentWidgets.add(item);
                    }
                }
            }
            return Resource.copyWith(resource, cards);
        });
        loadSecondHomeTabAction = loadSecondHomeTabBuilder.build();

        ActionRegistry.Builder faqInstructionBuilder = ActionRegistry.builder(RetrieveManualPdfUseCase.class);
        // Wraps the manual text in an InstructionState whose text stays null unless the result is
        // SUCCESS with data.
        faqInstructionBuilder.register(
                instructionState,
                resource -> {

                    InstructionState state = new InstructionState();

                    if (resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null) {
                        state.text = (String) resource.data;
                    }

                    return Resource.copyWith(resource, state);
                }
        );
        faqInstructionAction = faqInstructionBuilder.build();

        ActionRegistry.Builder saveCameraBuilder = ActionRegistry.builder(SaveCameraDataUseCase.class);
        // The camera save result is passed through unchanged. getInstructionEnableState exposes
        // this stream.
        saveCameraBuilder.register(cameraState, resource -> Resource.copyWith(resource, resource.data));
        saveCameraAction = saveCameraBuilder.build();

        ActionRegistry.Builder getAwpRequestsBuilder = ActionRegistry.builder(SupportRequestLoader.class);
        // Support requests become the sensorItems list of a DashboardState on petFreqState, which
        // getGeofenceState exposes.
        getAwpRequestsBuilder.register(
                petFreqState,
                resource -> {

                    DashboardState state = new DashboardState();

                    if (resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null) {
                        // A raw cast: the payload is assumed to hold SupportRequestViewModel
                        // elements, as getSensorItems declares.
                        state.sensorItems = (List) resource.data;
                    }

                    return Resource.copyWith(resource, state);
                }
        );
        getAwpRequestsAction = getAwpRequestsBuilder.build();

        ActionRegistry.Builder scheduleListBuilder = ActionRegistry.builder(ScheduleListUseCase.class);
        // The schedule list becomes the pets list of a DashboardState. getSecondHomeState exposes
        // this stream.
        scheduleListBuilder.register(
                geofenceListState,
                resource -> {

                    DashboardState dashboardState = new DashboardState();

                    if (resource.status == Resource.ResourceStatus.SUCCESS) {
                        // Unlike the other mappers there is no null check here, so a SUCCESS with
                        // null data replaces the default empty list with null.
                        dashboardState.pets = (List) resource.data;
                    }

                    return Resource.copyWith(resource, dashboardState);
                }
        );
        scheduleListAction = scheduleListBuilder.build();

        ActionRegistry.Builder editScheduleBuilder = ActionRegistry.builder(SaveScheduleUseCase.class);
        // Schedule edits publish only a default DashboardState, so observers read just the
        // resource status.
        editScheduleBuilder.register(
                petGeofenceState,
                resource -> {

                    return Resource.copyWith(resource, new DashboardState());
                }
        );
        editScheduleAction = editScheduleBuilder.build();

        ActionRegistry.Builder deleteScheduleBuilder = ActionRegistry.builder(TicklerResultUseCase.class);
        // Delete results likewise carry only a default state. getPetFreqState exposes this stream.
        deleteScheduleBuilder.register(
                petLocationListState,
                resource -> {

                    return Resource.copyWith(resource, new DashboardState());
                }
        );
        deleteScheduleAction = deleteScheduleBuilder.build();

        ActionRegistry.Builder getCameraDataBuilder = ActionRegistry.builder(RetrieveSensorUC.class);
        // Camera data is passed through unchanged on awpRequestsState, typed there as ButtonState.
        getCameraDataBuilder.register(
                awpRequestsState,
                resource -> {
                    return Resource.copyWith(resource, resource.data);
                }
        );
        getCameraDataAction = getCameraDataBuilder.build();
    }

    @ActionTrigger(actions = "RETRIEVE_APP_DATA_FOR_USER_FRAGMENT")
    private final ActionRegistry retrieveUserFragmentAction;

    @ActionTrigger(actions = "RETRIEVE_APP_DATA_FOR_USER_ACTIVITY")
    private final ActionRegistry retrieveUserActivityAction;

    @ActionTrigger(actions = "PNE_SYNC_USER")
    private final ActionRegistry syncUserAction;

    @ActionTrigger(actions = "PNE_SAVE_USER_CHOICE")
    private final ActionRegistry saveUserChoiceAction;

    @ActionTrigger(actions = "REQUEST_NOTIFICATIONS_DATA")
    private final ActionRegistry requestNotificationsAction;

    @ActionTrigger(actions = "onLogout")
    private final ActionRegistry logoutAction;

    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachedAction;

    @ActionTrigger(actions = "onLoadAlert")
    private final ActionRegistry loadAlertAction;

    @ActionTrigger(actions = "onLoadPetTab")
    private final ActionRegistry loadPetTabAction;

    @ActionTrigger(actions = "onLoadPetProfile")
    private final ActionRegistry loadPetProfileAction;

    @ActionTrigger(actions = "onLoadPetLocation")
    private final ActionRegistry loadPetLocationAction;

    @ActionTrigger(actions = "onLoadPetFreq")
    private final ActionRegistry loadPetFreqAction;

    @ActionTrigger(actions = "onActivateGeofence")
    private final ActionRegistry activateGeofenceAction;

    @ActionTrigger(actions = "ACTIVATE_CAMERA")
    private final ActionRegistry activateCameraAction;

    @ActionTrigger(actions = "onCreateGeofence")
    private final ActionRegistry createGeofenceAction;

    @ActionTrigger(actions = "onShowGeofence")
    private final ActionRegistry showGeofenceAction;

    @ActionTrigger(actions = "onLoadHomeTab")
    private final ActionRegistry loadHomeTabAction;

    @ActionTrigger(actions = "onLoadSecondHomeSensorData")
    private final ActionRegistry loadSecondHomeSensorAction;

    /**
     * This name starts with a capital O, unlike the neighbouring camel-case names, so a trigger
     * must use exactly this spelling.
     */
    @ActionTrigger(actions = "OnLoadSecondHomeTab")
    private final ActionRegistry loadSecondHomeTabAction;

    @ActionTrigger(actions = "onFaqInstructionClick")
    private final ActionRegistry faqInstructionAction;

    @ActionTrigger(actions = "onSaveCameraData")
    private final ActionRegistry saveCameraAction;

    @ActionTrigger(actions = "GET_AWP_REQUESTS")
    private final ActionRegistry getAwpRequestsAction;

    @ActionTrigger(actions = "ON_RETRIEVED_SCHEDULE_LIST")
    private final ActionRegistry scheduleListAction;

    @ActionTrigger(actions = "ON_EDIT_SCHEDULE")
    private final ActionRegistry editScheduleAction;

    @ActionTrigger(actions = "ON_DELETE_SCHEDULE")
    private final ActionRegistry deleteScheduleAction;

    @ActionTrigger(actions = "GET_CAMERA_DATA")
    private final ActionRegistry getCameraDataAction;

    /**
     * Hands every registry to the base class. A registry built in the constructor but left out of
     * this array is never passed to registerActions.
     */
    @Override
    protected void subscribeActions() {
        registerActions(new ActionRegistry[]{
                logoutAction,
                attachedAction,
                loadAlertAction,
                loadPetTabAction,
                loadPetProfileAction,
                activateGeofenceAction,
                createGeofenceAction,
                loadPetLocationAction,
                retrieveUserFragmentAction,
                retrieveUserActivityAction,
                syncUserAction,
                showGeofenceAction,
                saveUserChoiceAction,
                requestNotificationsAction,
                loadHomeTabAction,
                loadSecondHomeTabAction,
                loadSecondHomeSensorAction,
                loadPetFreqAction,
                faqInstructionAction,
                saveCameraAction,
                activateCameraAction,
                getAwpRequestsAction,
                getCameraDataAction,
                scheduleListAction,
                scheduleListAction,
                editScheduleAction,
                deleteScheduleAction});
    }

    /**
     * Decides whether a sensor is in an alarm condition, from the two-element array returned by
     * SensorItemView.getAlarmStates.
     */
    private boolean hasAlarm(SensorInfo info) {

        String[] values;
        // The two calls differ only in the alarm type argument: null when the sensor reports none.
        // A missing service status is sent as the DISABLED value.
        if (info.getAlarmType() != null) {
            values = SensorItemView.getAlarmStates(
                    info.getBatteryLevel().getValue(),
                    info.getAlarmType().getValue(),
                    info.getCommunicationStatus() != null ? info.getCommunicationStatus().getValue() : null,
                    info.getServiceStatus() != null ? info.getServiceStatus().getValue() : ServiceStatus.DISABLED.getValue()
            );
        } else {
            values = SensorItemView.getAlarmStates(
                    info.getBatteryLevel().getValue(),
                    null,
                    info.getCommunicationStatus() != null ? info.getCommunicationStatus().getValue() : null,
                    info.getServiceStatus() != null ? info.getServiceStatus().getValue() : ServiceStatus.DISABLED.getValue()
            );
        }

        // Reads as (values[0] equals "ALARM") or (values[1] non-null). For example, {"OK", "LOW"}
        // counts as an alarm because the second slot is set, while {"OK", null} does not.
        return values[0] != null && values[0].equals("ALARM") || values[1] != null;
    }

    /**
     * Maps the primary home's sensors into DashboardCards. Failed, loading or incomplete results
     * yield empty lists.
     */
    private Resource mapHomeSensors(Resource resource) {
        DashboardCards cards = new DashboardCards();

        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            RetrieveHomeSensorsUseCase.Result result = (RetrieveHomeSensorsUseCase.Result) resource.data;

            // Every link from result to home configuration must be non-null before populateSensors
            // runs, because populateSensors dereferences that chain without checking.
            if (result != null
                    && result.getConfiguration() != null && result.getConfiguration().getBox() != null && result.getConfiguration().getBox().getHome() != null) {

                populateSensors(resource, cards);
            }
        }

        return Resource.copyWith(resource, cards);
    }

    /**
     * Identical to mapHomeSensors, but bound to the second-home stream so both tabs can be filled
     * independently.
     */
    private Resource mapSecondHomeSensors(Resource resource) {
        DashboardCards cards = new DashboardCards();

        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            RetrieveHomeSensorsUseCase.Result result = (RetrieveHomeSensorsUseCase.Result) resource.data;

            if (result != null
                    && result.getConfiguration() != null && result.getConfiguration().getBox() != null && result.getConfiguration().getBox().getHome() != null) {

                populateSensors(resource, cards);
            }
        }

        return Resource.copyWith(resource, cards);
    }

    /**
     * Splits the home's sensors into camera buttons (secondHomeSegments) and other sensor dialogs
     * (sensorSegments). The callers have already checked that data, configuration, box and home
     * are non-null.
     */
    private void populateSensors(Resource<RetrieveHomeSensorsUseCase.Result> resource, DashboardCards cards) {

        // Once a camera has been added, further cameras are skipped unless the Wi-Fi setup is complete
        boolean move = false;

        HomeBoxConfigurationHome configuration = resource.data.getConfiguration().getBox().getHome();

        if (configuration.getSensor() != null) {

            // When the home reports no Wi-Fi state, SensorUtils supplies a default so the camera
            // branch always has one to compare.
            WifiConfigState wifiConfigState = configuration.getWifiConfigState() != null ? configuration.getWifiConfigState() : SensorUtils.getDefaultWifiState();

            List<SensorInfo> sensors = configuration.getSensor();
            if (sensors != null && !sensors.isEmpty()) {

                int size = sensors.size();
                // The index loop keeps sensor order, so cards appear in the same order as the
                // configuration lists them.
                for (int i = 0; i < size; i++) {
                    SensorInfo info = sensors.get(i);

                    boolean hasAlarm = hasAlarm(info);

                    // Cameras and all other sensor types take separate branches and end up in
                    // separate lists.
                    if (info.getSensorType() == SensorType.CAMERA) {

                        if (!move) {

                            // Example: with the Wi-Fi state CONFIGURED, move stays false and every
                            // camera is added. With NOT_CONFIGURED, the first camera sets move to
                            // true and any later camera is skipped.
                            move = !WifiConfigState.CONFIGURED.equals(wifiConfigState);

                            String serial = configuration.getDeviceId();

                            Credential credential = info.getCredential();

                            // Both username and password must be non-empty. A credential holding
                            // only one of them is treated as no credential.
                            boolean hasCredentials = credential != null && !TextUtils.isEmpty(credential.getUsername()) && !TextUtils.isEmpty(credential.getPassword());
                            boolean isOffState = SensorUtils.isSensorOff(info);
                            boolean hasOnOffState = SensorUtils.hasEnableState(info);

                            List<ButtonState> items = cards.secondHomeSegments;
                            ButtonState.Builder builder = new ButtonState.Builder();
                            builder.withTitle(info.getName());
                            builder.withSubtitle(info.getSensorId());
                            builder.withCaption(MainApplication.getInstance().getString(R.string.alarm_card_live_view));

                            // An alarm switches to the red camera icon and clears the pressed
                            // flag.
                            builder.withIconRes(hasAlarm ? R.drawable.ic_telecamera_red : R.drawable.ic_telecamera);
                            builder.withPressed(!hasAlarm);

                            builder.withVisible(false);
                            builder.withEnabled(false);

                            // The status presenter shows the camera configuration label and a
                            // subtitle chosen by SensorUtils from the Wi-Fi state.
                            StatusViewModel.StatusBuilder statusBuilder = new StatusViewModel.StatusBuilder();
                            // etichetta
                            statusBuilder.withLabel(MainApplication.getInstance().getString(R.string.home_iot_widget_configure_camera));
                            // sottotitolo
                            statusBuilder.withSummary(MainApplication.getInstance().getString(SensorUtils.getConfigStateSubtitleRes(wifiConfigState)));
                            statusBuilder.withCode(R.drawable.ic_telecamera);
                            // testo bottone
                            ToggleState state = null;
                            // A configure button is attached only in NOT_CONFIGURED. In every
                            // other state the presenter's state is null.
                            if (WifiConfigState.NOT_CONFIGURED.equals(wifiConfigState)) {
                                ToggleState.Builder buttonBuilder = new ToggleState.Builder();
                                buttonBuilder.withText(MainApplication.getInstance().getString(R.string.home_iot_widget_configure_camera_btn));
                                state = buttonBuilder.build();
                            }
                            statusBuilder.withState(state);

                            builder.withPresenter(statusBuilder.build());

                            // Focusable only when there is no alarm and the service status is
                            // present and ENABLED.
                            builder.withFocusable(!hasAlarm && info.getServiceStatus() != null && info.getServiceStatus().equals(ServiceStatus.ENABLED));

                            // Several ButtonState slots carry data unrelated to their names.
                            // Username, password and host come from the credential. withColor
                            // holds the module id, withBackground the device serial, withIcon the
                            // service status value, withActionText the alarm type and withHeadline
                            // the communication status. withPlaceholder holds the sensor type,
                            // withActionTitle the serial number and withLabel the address. Code
                            // reading these cards must use the same slots.
                            builder.withUsername(credential != null ? credential.getUsername() : null);
                            builder.withPassword(credential != null ? credential.getPassword() : null);
                            builder.withTooltip(credential != null ? credential.getHost() : null);
                            builder.withColor(resource.data.getModuleId());
                            builder.withBackground(serial);
                            builder.withIcon(info.getServiceStatus() != null ? info.getServiceStatus().getValue() : null);
                            builder.withActionText(info.getAlarmType() != null ? info.getAlarmType().getValue() : null);
                            builder.withHeadline(info.getCommunicationStatus() != null ? info.getCommunicationStatus().getValue() : null);
                            builder.withPlaceholder(info.getSensorType() != null ? info.getSensorType().getValue() : null);
                            builder.withActionTitle(info.getSensorType() != null ? info.getSensorSerialNumber() : null);
                            builder.withFooter(info.getCommunicationStatusDate());
                            builder.withLabel(resource.data.getAddress());
                            // An empty or null home name becomes "" so the hint is never null.
                            builder.withHint(!TextUtils.isEmpty(configuration.getName()) ? configuration.getName() : "");

                            // Selected is true only when the Wi-Fi setup is CONFIGURED, because
                            // move is false just in that case.
                            builder.withSelected(!move);

                            // Configuring is tied only to IN_CONFIGURATION, independent of the selected
                            // flag.
                            builder.withConfiguring(WifiConfigState.IN_CONFIGURATION.equals(wifiConfigState));

                            // Checked needs the service to be ENABLED and both username and password to
                            // be non-empty. A credential with only one of them counts as none.
                            builder.withChecked(ServiceStatus.ENABLED.equals(info.getServiceStatus()) && hasCredentials);
                            // Expanded marks cameras that SensorUtils reports as having an on/off
                            // state.
                            builder.withExpanded(hasOnOffState);
                            items.add(builder.build());

                        }

                    } else {

                        // Non-camera sensors become DialogState entries. An alarm makes the dialog
                        // dismissible, and the battery level value goes into the action label.
                        List<DialogState> items = cards.sensorSegments;
                        DialogState.Builder builder = new DialogState.Builder();
                        builder.withDismissible(hasAlarm);
                        builder.withTitle(info.getName());
                        builder.withActionLabel(info.getBatteryLevel().getValue());
                        builder.withVisible(false);
                        // numero seriale
                        builder.withSubtitle(info.getSensorSerialNumber());
                        builder.withIconName(info.getSensorId());
                        // withWidth carries the sensor icon resource chosen by type, and
                        // withHeight carries the threshold value.
                        builder.withWidth(SensorUtils.getSensorIconRes(info.getSensorType()));
                        // -1 marks a sensor without a threshold.
                        builder.withHeight(info.getThreshold() != null ? info.getThreshold().getValue() : -1);
                        builder.withCaption(info.getServiceStatus() != null ? info.getServiceStatus().getValue() : null);
                        builder.withTag(info.getAlarmType() != null ? info.getAlarmType().getValue() : null);

                        builder.withFooter(info.getCommunicationStatus() != null ? info.getCommunicationStatus().getValue() : null);
                        // tipo di sensore
                        builder.withTagLabel(info.getSensorType() != null ? info.getSensorType().getValue() : null);

                        // Each dialog records which module, voucher and home it came from, so
                        // later actions can address the right home.
                        builder.withHint(resource.data.getModuleId());
                        builder.withNote(resource.data.getVoucherId());
                        builder.withHelper(resource.data.getHomeName());

                        items.add(builder.build());
                    }
                }
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        Log.d(TAG, "on cleared called");
    }

    /**
     * Exposes the stream filled by the ON_EDIT_SCHEDULE mapper.
     */
    public MutableLiveData<Resource<DashboardState>> getPetGeofenceState() {
        return petGeofenceState;
    }


    /**
     * Returns geofenceListState, which the ON_RETRIEVED_SCHEDULE_LIST mapper fills with the
     * schedule list in DashboardState.pets.
     */
    public MutableLiveData<Resource<DashboardState>> getSecondHomeState() {
        return geofenceListState;
    }

    /**
     * Card lists for the pet and sensor tabs. The outer class's mappers append to these private
     * lists directly, which Java allows for a nested class.
     */
    public static class DashboardCards {

        /**
         * PetDetail cards, one per pet configuration, filled by mapPetLocations.
         */
        private List<PetDetail> sensorCards = new ArrayList<>();

        /**
         * Camera buttons from populateSensors.
         */
        private List<ButtonState> secondHomeSegments = new ArrayList<>();

        private NullState sensorSummary;

        /**
         * Non-camera sensor dialogs from populateSensors.
         */
        private List<DialogState> sensorSegments;

        /**
         * Second-home segments from the OnLoadSecondHomeTab mapper.
         */
        private List<SDSecondHomeSegmentWidget.SegmentItem> secondHomeSegmentWidgets = new ArrayList<>();

        /**
         * All lists start empty, so a failed or loading result still gives observers non-null
         * lists to show.
         */
        DashboardCards() {

            IconState.Builder builder = new IconState.Builder();
            builder.withVisible(false);
            builder.build();

            this.sensorSummary = new NullState();

            this.sensorSegments = new ArrayList<>();
        }

        public List<ButtonState> getSecondHomeSegments() {
            return secondHomeSegments;
        }

        public List<PetDetail> getSensorCards() {
            return sensorCards;
        }

        public NullState getSensorSummary() {
            return sensorSummary;
        }

        public List<SDSecondHomeSegmentWidget.SegmentItem> getSecondHomeSegmentWidgets() {
            return secondHomeSegmentWidgets;
        }
        public List<DialogState> getSensorSegments() {
            return sensorSegments;
        }
    }

    /**
     * Holds the manual text. It stays null unless the instruction mapper received a successful,
     * non-null String.
     */
    public static class InstructionState {

        private String text;

        InstructionState() {
            // Intentionally blank
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Dashboard view state. Each mapper creates a fresh instance and fills only the fields its
     * action concerns, so the other fields keep their defaults.
     */
    public static class DashboardState {

        private CardViewModel headerWidget;
        private MenuState tabsWidget;

        private AlertViewModel alertWidget;
        private VisibilityHolder sensorWidget;

        private boolean loaded;
        private boolean refreshing;
        private boolean enabled;
        private boolean hasPets;

        private List<ComposedState> alerts;
        private List<SupportRequestViewModel> sensorItems;

        private String homeTitle;
        /**
         * sensorCount and sensorsTotal use -1 for "not set". The camera and geofence mappers set
         * them directly through package-private access.
         */
        int sensorCount = -1;
        int sensorsTotal = -1;

        private List<BaseModel> secondHomeItems;

        private String subtitle;
        private String title;

        private String name;

        private List<ScheduleItemViewModel> pets;

        /**
         * Reads the current session to enable each tab, so a session must exist whenever any
         * mapper builds a DashboardState.
         */
        DashboardState() {

            VisibilityHolder.Builder builder = new VisibilityHolder.Builder();
            builder.setVisible(true);
            this.sensorWidget = builder.build();

            CardViewModel.CardBuilder headerBuilder = new CardViewModel.CardBuilder();
            headerBuilder.withPrimary(true);
            this.headerWidget = headerBuilder.build();

            ToggleState2.ToggleStateBuilder houseTab = new ToggleState2.ToggleStateBuilder();
            houseTab.setLabel(MainApplication.getInstance().getString(R.string.sensor_management_start_box));
            houseTab.setIconRes(R.drawable.tab_casa);
            // The tab flags are computed once, at construction. A state built before the session
            // changes keeps the old flags.
            houseTab.setEnabled(isHouseSensorsSet());
            ToggleState2 houseTabState = houseTab.build();

            ToggleState2.ToggleStateBuilder petTab = new ToggleState2.ToggleStateBuilder();
            petTab.setLabel(MainApplication.getInstance().getString(R.string.sensor_management_middle_box));
            petTab.setIconRes(R.drawable.tab_animali);
            petTab.setEnabled(hasPetsInView());
            ToggleState2 petTabState = petTab.build();

            ToggleState2.ToggleStateBuilder secondHomeTab = new ToggleState2.ToggleStateBuilder();
            secondHomeTab.setLabel(MainApplication.getInstance().getString(R.string.sensor_management_end_box));
            secondHomeTab.setIconRes(R.drawable.tab_casa_vacanze);
            secondHomeTab.setEnabled(hasSensorsInSecondHome());
            ToggleState2 secondHomeTabState = secondHomeTab.build();

            MenuState.Builder tabsBuilder = new MenuState.Builder();
            tabsBuilder.withTitle(MainApplication.getInstance().getString(R.string.sensor_management_title));
            tabsBuilder.withStartItem(houseTabState);
            tabsBuilder.withCenterItem(petTabState);
            tabsBuilder.withEndItem(secondHomeTabState);
            this.tabsWidget = tabsBuilder.build();

            // True if any one of the three tabs is enabled. For example, a user with only a second
            // home registered gets hasPets true.
            this.hasPets = houseTabState.enabled.get() || petTabState.enabled.get() || secondHomeTabState.enabled.get();

            this.alerts = new ArrayList<>();
            this.sensorItems = new ArrayList<>();
            AlertViewModel.AlertBuilder alertBuilder = new AlertViewModel.AlertBuilder();
            alertBuilder.withHeadline(MainApplication.getInstance().getString(R.string.dashboard_alert_title));
            alertBuilder.withAlertCount(MainApplication.getInstance(), this.alerts.size());
            this.alertWidget = alertBuilder.build();
            this.secondHomeItems = new ArrayList<>();
            this.pets = new ArrayList<>();

            this.subtitle = "";
            this.title = "";
        }

        /**
         * True when some module that has a voucher id has pet properties, and its pet
         * configuration is either missing or not in status INACTIVE_NEVER_ACTIVATED.
         */
        private boolean hasPetsInView() {

            boolean config = false;

            AppData session = SessionHolder.getInstance().getSession();

            Set<Map.Entry<String, String>> entries = session.getVoucherIdsByModuleId().entrySet();

            if (!entries.isEmpty()) {

                for (Map.Entry<String, String> entry : entries) {
                    ModuleObject module = session.getModule(entry.getKey());

                    // config is recomputed for each entry, so only the entry being checked decides
                    // whether to return.
                    config = (module != null && module.getPetProperty() != null);

                    // Pet configurations are looked up by voucher id, not by module id.
                    PetConfigurationPet tickler = session.getPetConfigs().get(entry.getValue());

                    // Example: module "M1" with pet properties and voucher "V1" returns true when
                    // V1 has no configuration or status "ACTIVE". If V1's status is
                    // INACTIVE_NEVER_ACTIVATED (in any case), the loop moves on to the next
                    // module.
                    if (config && (tickler == null || !"INACTIVE_NEVER_ACTIVATED".equalsIgnoreCase(tickler.getStatus()))) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * This is true as soon as one house property name also has an id in getVoucherIdsByModuleId.
         * Having house properties alone is not enough.
         */
        private boolean isHouseSensorsSet() {

            AppData session = SessionHolder.getInstance().getSession();

            Set<Map.Entry<String, HouseProperty>> entries = session.getHouseProperties().entrySet();

            if (!entries.isEmpty()) {

                for (Map.Entry<String, HouseProperty> entry : entries) {
                    String voucherId = session.getVoucherIdsByModuleId().get(entry.getKey());
                    // Only a null lookup counts as missing, so an empty voucher id still enables
                    // the tab. The second-home segment mapper instead skips empty ids with
                    // TextUtils.isEmpty.
                    if (voucherId != null) return true;
                }
            }

            return false;
        }

        /**
         * Same rule as isHouseSensorsSet, applied to the secondary house properties.
         */
        private boolean hasSensorsInSecondHome() {

            AppData session = SessionHolder.getInstance().getSession();

            Set<Map.Entry<String, HouseProperty>> entries = session.getSecondaryHouseProperties().entrySet();

            if (!entries.isEmpty()) {

                for (Map.Entry<String, HouseProperty> entry : entries) {
                    String voucherId = session.getVoucherIdsByModuleId().get(entry.getKey());
                    if (voucherId != null) return true;
                }
            }

            return false;
        }

        public CardViewModel getHeaderWidget() {
            return headerWidget;
        }

        public VisibilityHolder getSensorWidget() {
            return sensorWidget;
        }

        public MenuState getTabsWidget() {
            return tabsWidget;
        }

        public boolean isLoaded() {
            return loaded;
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean hasPets() {
            return hasPets;
        }

        /**
         * The mappers set these flags from loader results, such as isSingleModule for loaded and
         * isFlagged or the premium contract for refreshing.
         */
        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
        }

        public AlertViewModel getAlertWidget() {
            return alertWidget;
        }

        public List<ComposedState> getAlerts() {
            return alerts;
        }

        public List<SupportRequestViewModel> getSensorItems() {
            return sensorItems;
        }

        public String getHomeTitle() {
            return homeTitle;
        }

        /**
         * -1 until the ACTIVATE_CAMERA mapper stores a value.
         */
        public int getSensorCount() {
            return sensorCount;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public int getSensorsTotal() {
            return sensorsTotal;
        }

        public List<BaseModel> getSecondHomeItems() {
            return secondHomeItems;
        }

        public String getName() {
            return name;
        }

        public List<ScheduleItemViewModel> getPets() {
            return pets;
        }
    }

    // Prefers the stored selected geofence, then the first active one, then the first in the list
    private GeofenceGeofenceChild findGeofence(GeofenceArray geofences, String deviceId) {

        // result is the stored selection, active is the first active child, and first is the child
        // at index 0.
        GeofenceGeofenceChild result = null;
        GeofenceGeofenceChild first = null;
        GeofenceGeofenceChild active = null;
        GeofenceGeofenceChild child;

        if (geofences != null && !geofences.isEmpty()) {
            int size = geofences.size();
            for (int i = 0; i < size; i++) {
                child = geofences.get(i).getGeofenceChild();
                // The loop stops at the first active child. Only children before it are compared
                // with the stored selection, and the active child itself is never stored as
                // result.
                if (child.getActive()) {
                    active = child;
                    break;
                }

                // The stored selection is read per device id. When nothing is stored for the
                // device, no child can become result.
                if (!TextUtils.isEmpty(AppPreferences.getSelectedGeofence(deviceId)) && TextUtils.equals(AppPreferences.getSelectedGeofence(deviceId), child.getId())) {
                    result = child;
                }

                if (i == 0) first = child;
            }
        }

        // Example: children [X, Y(active), Z] with Z stored as selected. The loop stops at Y
        // before reaching Z, so Y is returned. With X stored as selected instead, X is returned.
        // With an empty or null array, null is returned.
        if (result != null) return result;
        else if (active != null) return active;
        else return first;
    }

    /**
     * Builds one PetDetail card per entry of the pet configuration map.
     */
    private Resource mapPetLocations(Resource resource) {
        DashboardCards cards = new DashboardCards();

        if (resource.status == Resource.ResourceStatus.SUCCESS
                && resource.data != null) {

            HashMap<String, PetConfigurationPet> re = (HashMap<String, PetConfigurationPet>) resource.data;
            Set<Map.Entry<String, PetConfigurationPet>> entries = re.entrySet();

            for (Map.Entry<String, PetConfigurationPet> entry : entries) {

                // The session is re-read for every entry. The map key is resolved to a pet name
                // with findKeyByValue, and that name to its PetProperty.
                AppData session = SessionHolder.getInstance().getSession();

                PetConfigurationPet config = entry.getValue();

                String petName = session.findKeyByValue(entry.getKey());

                // Without a resolved name there is no principal data, so the card keeps the
                // default drawables and an empty description.
                PetProperty principalData = petName != null ? session.getPetProperties().get(session.findKeyByValue(entry.getKey())) : null;

                int chipResId = R.drawable.ic_animale_cane;
                int recinZoneResId = R.drawable.recinto_cane;


                // Any species code whose first two characters are not "01" switches both the chip
                // and the zone drawable to the alternate pair.
                if (principalData != null) {

                    if (!principalData.getSpeciesCode().substring(0, 2).equalsIgnoreCase("01")) {
                        chipResId = R.drawable.ic_animale_gatto;
                    }

                    if (!principalData.getSpeciesCode().substring(0, 2).equalsIgnoreCase("01")) {
                        recinZoneResId = R.drawable.recinto_gatto;
                    }
                }

                // Picks the geofence shown on the card, using the rules in findGeofence.
                GeofenceGeofenceChild geofence = findGeofence(entry.getValue().getGeofence(), entry.getValue().getDeviceId());
                String title = null;
                if (geofence != null) {
                    // The title stays null when the chosen geofence has an empty description.
                    if (!TextUtils.isEmpty(geofence.getDescription())) title = geofence.getDescription();
                }


                final PetDetail.Builder builder = new PetDetail.Builder();
                builder.setDescription(principalData != null ? principalData.getName() : "");
                builder.setTitle(session.findKeyByValue(entry.getKey()));
                builder.setSubtitle(config.getDeviceId());
                builder.setCaption(MainApplication.getInstance().getString(R.string.pet_iot_geofence_profile));
                builder.setHint(MainApplication.getInstance().getString(R.string.pet_location_geofencing_cta_button));
                builder.setSelected(true);
                builder.setBadgeCount(chipResId);
                builder.setEnabled(false);
                // Active is true only when the device id is exactly the empty string. A null id
                // gives false.
                builder.setActive("".equalsIgnoreCase(config.getDeviceId()));
                // Archived takes PetUtils.isActiveStatus of the configuration status.
                builder.setArchived(PetUtils.isActiveStatus(config.getStatus()));

                // The no-geofence presenter, with a create button, is attached to every card,
                // including those that do have a geofence.
                StatusViewModel.StatusBuilder presenterBuilder = new StatusViewModel.StatusBuilder();
                presenterBuilder.withLabel(MainApplication.getInstance().getString(R.string.pet_location_geofencing_no_geofences_title));
                presenterBuilder.withSummary(MainApplication.getInstance().getString(R.string.pet_location_geofencing_no_geofences_description));
                presenterBuilder.withCode(recinZoneResId);

                ToggleState.Builder stateBuilder = new ToggleState.Builder();
                stateBuilder.withText(MainApplication.getInstance().getString(R.string.pet_location_geofencing_no_geofences_create_cta));

                presenterBuilder.withState(stateBuilder.build());

                builder.setConfig(presenterBuilder.build());

                // Only with a geofence does the card get coordinates, radius, id, note, visibility
                // and an enabled flag. Visibility follows the geofence's active flag, and enabled
                // comes from PetUtils.isAlarmState.
                if (geofence != null) {
                    builder.setNote(title);
                    builder.setVisible(geofence.getActive());
                    builder.setEnabled(PetUtils.isAlarmState(config.getStatus(), config.getStatusType()));

                    builder.setIconUrl(String.format(MainApplication.getInstance().getString(R.string.pet_iot_geofence_item_title_format_android), title));

                    // Latitude and longitude are unboxed to double, and the radius is truncated to
                    // an int priority.
                    builder.setLatitude(geofence.getLatitude().doubleValue());
                    builder.setLongitude(geofence.getLongitude().doubleValue());
                    builder.setPriority(geofence.getRadius().intValue());
                    builder.setTag(geofence.getId());
                }

                cards.sensorCards.add(builder.build());
            }
        }

        return Resource.copyWith(resource, cards);
    }

    public MutableLiveData<Resource<UiEmpty>> getPetTabState() {
        return petTabState;
    }

    public MutableLiveData<Resource<ItemListParcel>> getPetLocationState() {
        return petLocationState;
    }

    public MutableLiveData<Resource<UiToggle>> getPetProfileState() {
        return petProfileState;
    }

    public LiveData<Resource<Boolean>> getUnlockState() {
        return unlockState;
    }

    public LiveData<Resource<Boolean>> getDeviceStatusState() {
        return deviceStatusState;
    }

    public LiveData<Resource<DashboardState>> getLogoutState() {
        return logoutState;
    }

    public LiveData<Resource<DashboardState>> getDashboardState() {
        return dashboardState;
    }

    public LiveData<Resource<DashboardCards>> getPetsState() {
        return petsState;
    }

    public LiveData<Resource<DashboardCards>> getHomeSensorsState() {
        return homeSensorsState;
    }

    public LiveData<Resource<DashboardCards>> getSecondHomeSensorsState() {
        return secondHomeSensorsState;
    }

    /**
     * Exposes secondHomeState, the second-home segment list.
     */
    public LiveData<Resource<DashboardCards>> getSecondHomeSegmentsState() {
        return secondHomeState;
    }

    public LiveData<Resource<DashboardState>> getAlertsState() {
        return alertsState;
    }

    public LiveData<Resource<Boolean>> getGeofenceEnableState() {
        return geofenceEnableState;
    }

    public LiveData<Resource<Boolean>> getResetState() {
        return resetState;
    }

    public LiveData<Resource<InstructionState>> getInstructionState() {
        return instructionState;
    }

    /**
     * Exposes cameraState, the unchanged result of onSaveCameraData.
     */
    public LiveData<Resource<Boolean>> getInstructionEnableState() {
        return cameraState;
    }

    /**
     * Exposes geofenceState, which holds the ACTIVATE_CAMERA result in sensorCount.
     */
    public LiveData<Resource<DashboardState>> getGeofenceListState() {
        return geofenceState;
    }

    /**
     * Exposes petLocationListState, filled by ON_DELETE_SCHEDULE.
     */
    public MutableLiveData<Resource<DashboardState>> getPetFreqState() {
        return petLocationListState;
    }

    /**
     * Exposes petFreqState, which holds the GET_AWP_REQUESTS support requests in sensorItems.
     */
    public MutableLiveData<Resource<DashboardState>> getGeofenceState() {
        return petFreqState;
    }

    /**
     * Carries the onboarding flag from ShowPetOnBoardingUseCase in DashboardState.enabled.
     */
    public LiveData<Resource<DashboardState>> getHomeTitleState() {
        return homeTitleState;
    }

    /**
     * Holds the GET_CAMERA_DATA payload unchanged.
     */
    public MutableLiveData<Resource<ButtonState>> getAwpRequestsState() {
        return awpRequestsState;
    }

    /**
     * Carries the geofence activation index in DashboardState.sensorsTotal.
     */
    public LiveData<Resource<DashboardState>> getNotificationState() {
        return notificationState;
    }

    public MutableLiveData<Resource<ScreenState>> getPetSaveResultState() {
        return petSaveResultState;
    }

    public MutableLiveData<Resource<ScreenState>> getPetSaveState() {
        return petSaveState;
    }

    /**
     * Bundles the module and device ids under the ShowPetOnBoardingUC keys.
     */
    @ActionParams(actionName = "onLoadPetProfile")
    public Bundle prepareLoadPetProfileAction(
            String moduleId,
            String deviceId
    ) {
        Bundle args = new Bundle();
        args.putString("ShowPetOnBoardingUC.Bundle.DeviceId", deviceId);
        args.putString("ShowPetOnBoardingUC.Bundle.ModuleID", moduleId);

        return args;
    }

    /**
     * onLoadPetLocation, onLoadPetFreq, onCreateGeofence and onShowGeofence all build this same
     * two-key Bundle under the SaveBasePetDataUC names.
     */
    @ActionParams(actionName = "onLoadPetLocation")
    public Bundle prepareLoadPetLocationAction(
        String moduleId,
        String deviceId
    ) {
        Bundle args = new Bundle();
        args.putString("SaveBasePetDataUC.Bundle.DeviceId", deviceId);
        args.putString("SaveBasePetDataUC.Bundle.ModuleId", moduleId);

        return args;
    }

    /**
     * Uses the SaveBasePetDataUC keys even though the onLoadPetFreq registry runs
     * CheckPetActiveUseCase.
     */
    @ActionParams(actionName = "onLoadPetFreq")
    public Bundle prepareLoadPetFreqAction(
            String moduleId,
            String deviceId
    ) {
        Bundle args = new Bundle();
        args.putString("SaveBasePetDataUC.Bundle.DeviceId", deviceId);
        args.putString("SaveBasePetDataUC.Bundle.ModuleId", moduleId);

        return args;
    }

    /**
     * A boolean overload of the pet profile method name, bound to REQUEST_NOTIFICATIONS_DATA. The
     * filter arguments come from SearchNotificationMessagesUseCase.
     */
    @ActionParams(actionName = "REQUEST_NOTIFICATIONS_DATA")
    public Bundle prepareLoadPetProfileAction(
            boolean local
    ) {
        return SearchNotificationMessagesUseCase.createFilterArguments(local);
    }

    /**
     * Passes the code to RetrieveManualPdfUseCase, whose text result the onFaqInstructionClick
     * mapper stores in InstructionState.
     */
    @ActionParams(actionName = "onFaqInstructionClick")
    public Bundle prepareActionBundle(
        String code
    ) {
        return RetrieveManualPdfUseCase.createArguments(code);
    }

    /**
     * All camera and DDNS values are handed to SaveCameraDataUseCase in the order received. The
     * result comes back on cameraState.
     */
    @ActionParams(actionName = "onSaveCameraData")
    public Bundle prepareSaveCameraData(
            String module,
            String device,
            String pin,
            String ddnsName,
            String ddnsUser,
            String ddnsPwd
    ) {
        return SaveCameraDataUseCase.buildArguments(module, device, pin, ddnsName, ddnsUser, ddnsPwd);
    }

    /**
     * The support request action carries no arguments, so the Bundle is null.
     */
    @ActionParams(actionName = "GET_AWP_REQUESTS")
    public Bundle prepareGetAwpRequest(

    ) {
        return null;
    }

    /**
     * The module id and serial go to RetrieveSensorUC, whose payload lands on awpRequestsState.
     */
    @ActionParams(actionName = "GET_CAMERA_DATA")
    public Bundle prepareGetCameraDataRequest(
        String moduleId,
        String serial
    ) {
        return RetrieveSensorUC.newArguments(moduleId, serial);
    }

    @ActionParams(actionName = "onCreateGeofence")
    public Bundle prepareCreatePetLocationAction(
            String moduleId,
            String deviceId
    ) {
        Bundle args = new Bundle();
        args.putString("SaveBasePetDataUC.Bundle.DeviceId", deviceId);
        args.putString("SaveBasePetDataUC.Bundle.ModuleId", moduleId);

        return args;
    }

    /**
     * The use case builder takes the voucher first and the module id second, the reverse of this
     * method's parameters.
     */
    @ActionParams(actionName = "onLoadSecondHomeSensorData")
    public Bundle prepareLoadSecondHomeSensorAction(
        String moduleId,
        String voucher
    ) {
        return RetrieveHomeSensorsUseCase.buildArguments(voucher, moduleId);
    }

    /**
     * Forwards all six values to ConfigureSensorStateUC. The mapped result arrives on
     * geofenceState as sensorCount.
     */
    @ActionParams(actionName = "ACTIVATE_CAMERA")
    public Bundle prepareEnableCameraAction(
        String deviceId,
        String module,
        ServiceStatus serviceStatus,
        SensorType sensorType,
        Integer moduleCode,
        String voucherId
    ) {
        return ConfigureSensorStateUC.newArguments(deviceId, module, serviceStatus, sensorType, moduleCode, voucherId);
    }

    /**
     * latitude, longitude and radius must be non-null: putDouble and putInt take primitives, and
     * unboxing a null throws a NullPointerException.
     */
    @ActionParams(actionName = "onActivateGeofence")
    public Bundle prepareEnableVirtualGeofenceAction(
        String deviceId,
        String geofenceId,
        String description,
        boolean enable,

        Double latitude,
        Double longitude,
        Integer radius,
        int index
    ) {
        Bundle args = new Bundle();
        args.putString("EnablePetGeofenceUC.Bundle.GeofenceId", geofenceId);
        args.putString("EnablePetGeofenceUC.Bundle.Description", description);

        args.putBoolean("EnablePetGeofenceUC.Bundle.Enable", enable);
        args.putDouble("EnablePetGeofenceUC.Bundle.Latitude", latitude);
        args.putDouble("EnablePetGeofenceUC.Bundle.Longitude", longitude);
        args.putInt("EnablePetGeofenceUC.Bundle.Radius", radius);
        // The index is sent along with the request. The onActivateGeofence mapper reads an index
        // back from the response into sensorsTotal.
        args.putInt("EnablePetGeofenceUC.Bundle.Index", index);

        args.putString("EnablePetGeofenceUC.Bundle.CurrentDeviceId", deviceId);

        return args;
    }

    /**
     * Same Bundle as onCreateGeofence. Both registries run SaveBasePetDataUseCase and differ only
     * in their target stream.
     */
    @ActionParams(actionName = "onShowGeofence")
    public Bundle prepareShowGeofenceAction(
            String moduleId,
            String deviceId
    ) {
        Bundle args = new Bundle();
        args.putString("SaveBasePetDataUC.Bundle.DeviceId", deviceId);
        args.putString("SaveBasePetDataUC.Bundle.ModuleId", moduleId);

        return args;
    }

    /**
     * Always requests the dashboard variant of the schedule list. The result fills
     * DashboardState.pets on geofenceListState.
     */
    @ActionParams(actionName = "ON_RETRIEVED_SCHEDULE_LIST")
    public Bundle prepareScheduleList(

    ) {
        return ScheduleListUseCase.buildDashboardArgs(true);
    }

    /**
     * The edited item is serialized by SaveScheduleUseCase. Only the resource status of the result
     * is observable.
     */
    @ActionParams(actionName = "ON_EDIT_SCHEDULE")
    public Bundle prepareScheduleEdit(

        ScheduleItemViewModel item
    ) {
        return SaveScheduleUseCase.createBundle(item);
    }

    /**
     * Deletion is addressed by device id through TicklerResultUseCase, and its result is published
     * as a default DashboardState.
     */
    @ActionParams(actionName = "ON_DELETE_SCHEDULE")
    public Bundle prepareScheduleDelete(

        String deviceId
    ) {
        return TicklerResultUseCase.createBundle(deviceId);
    }
}
