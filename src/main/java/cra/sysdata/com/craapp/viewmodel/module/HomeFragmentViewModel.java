/*
 * Turns the results of eleven use cases behind the home screen into LiveData streams of view
 * states for a fragment to observe. The constructor pairs each use case class with one output
 * stream and a mapping lambda, and builds an ActionRegistry from each pair. registerActions hands
 * all of them to the base class, and each @ActionParams method builds the Bundle for the action
 * whose name it carries. The largest mapping groups home sensors by type into header labels and
 * per-type lists of card states, and the Wi-Fi configuration state of the home decides which
 * camera cards are built. HomeViewState and the two small info classes are the payloads observers
 * receive.
 */
package cra.sysdata.com.craapp.viewmodel.module;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.core.view.ViewCompat;

import com.google.gson.GsonBuilder;
import com.zennevia.cra.widget.model.ActivityCard;
import com.zennevia.cra.widget.model.ButtonState;
import com.zennevia.cra.widget.model.CheckItemState;
import com.zennevia.cra.widget.model.DialogState;
import com.zennevia.cra.widget.model.EmptyModel;
import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.LabelState;
import com.zennevia.cra.widget.model.PlaceholderView;
import com.zennevia.cra.widget.model.StatusViewModel;
import com.zennevia.cra.widget.model.ToggleState;
import com.zennevia.cra.widget.view.SensorItemView;
import com.zennevia.extmodule_network_cra.cra.Credential;
import com.zennevia.extmodule_network_cra.cra.NameCustom;
import com.zennevia.extmodule_network_cra.cra.SensorInfo;
import com.zennevia.extmodule_network_cra.cra.SensorThreshold;
import com.zennevia.extmodule_network_cra.cra.SensorType;
import com.zennevia.extmodule_network_cra.cra.ServiceStatus;
import com.zennevia.extmodule_network_cra.cra.WifiConfigState;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.RequestBuckets;
import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.usecase.GetCurrentUserUseCase;
import cra.sysdata.com.craapp.chat.usecase.SelectDeviceUseCase;
import cra.sysdata.com.craapp.chat.usecase.SelectSupportUseCase;
import cra.sysdata.com.craapp.usecase3.ModuleListUseCase;
import cra.sysdata.com.craapp.usecase3.RetrieveManualPdfUseCase;
import cra.sysdata.com.craapp.usecase3.RetrieveModulePropertyNameUseCase;
import cra.sysdata.com.craapp.usecase3.UpdateModulePropertyNameUseCase;
import cra.sysdata.com.craapp.n.sensor.ChangeSensorNameUC;
import cra.sysdata.com.craapp.n.sensor.ConfigureSensorStateUC;
import cra.sysdata.com.craapp.n.sensor.RetrieveHomeGroupSensorsUC;
import cra.sysdata.com.craapp.n.sensor.SaveCameraDataUseCase;
import cra.sysdata.com.craapp.utils.ModuleHelper;
import cra.sysdata.com.craapp.utils.SensorUtils;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class HomeFragmentViewModel extends BaseViewModel
{

	@ActionTrigger(actions = "onAttached")
	private final ActionRegistry attachedAction;
	@ActionTrigger(actions = "onResumed")
	private final ActionRegistry resumedAction;
	@ActionTrigger(actions = "onAskMore")
	private final ActionRegistry askMoreAction;
	@ActionTrigger(actions = "onSomethingGoWrong")
	private final ActionRegistry somethingWrongAction;
	@ActionTrigger(actions = "onCustomName")
	private final ActionRegistry customNameAction;
	@ActionTrigger(actions = "onUpdateCustomName")
	private final ActionRegistry updateCustomNameAction;
	@ActionTrigger(actions = "onRetrieveHomeInfo")
	private final ActionRegistry retrieveHomeInfoAction;
	@ActionTrigger(actions = "onChangeSensorName")
	private final ActionRegistry changeSensorNameAction;
	@ActionTrigger(actions = "onDownloadManualInstruction")
	private final ActionRegistry manualInstructionAction;
	@ActionTrigger(actions="ACTIVATE_CAMERA")
	private final ActionRegistry activateCameraAction;
	@ActionTrigger(actions = "onSaveCameraData")
	private final ActionRegistry saveCameraDataAction;

	/**
	 * There is one output stream per action, except alertState. Both the support and
	 * device-selection actions write to alertState, so its data alone does not tell which of the
	 * two fired.
	 */
	private final MutableLiveData<Resource<HomeViewState>> homeState = new MutableLiveData<>();
	private final MutableLiveData<Resource<AppData>> resumedState = new MutableLiveData<>();
	private final MutableLiveData<Resource<HomeViewState>> alertState = new MutableLiveData<>();
	private final MutableLiveData<Resource<HomeViewState>> customNameState = new MutableLiveData<>();
	private final MutableLiveData<Resource<HomeViewState>> updateNameState = new MutableLiveData<>();
	private final MutableLiveData<Resource<HomeViewState>> homeInfoState = new MutableLiveData<>();
	private final MutableLiveData<Resource<SensorRenameInfo>> sensorRenameState = new MutableLiveData<>();
	private final MutableLiveData<Resource<ManualInstructionInfo>> manualInstructionState = new MutableLiveData<>();
	private final MutableLiveData<Resource<Boolean>> saveState = new MutableLiveData<>();
	private final MutableLiveData<Resource<HomeViewState>> cameraState = new MutableLiveData<>();

	/**
	 * Builds every registry up front. Most lambdas create a fresh payload for each result, so a
	 * state emitted earlier is not changed by a later one. The user and save-camera mappings pass
	 * the use case data through as it is.
	 */
	public HomeFragmentViewModel()
	{
		ActionRegistry.Builder attachedBuilder = ActionRegistry.forUseCase(ModuleListUseCase.class);
		// The result is cast to RequestBuckets. Completed items become purchased cards in
		// mainItems, and pending items become available cards in secondaryItems. The JSON lists
		// and code lists are built from the same source lists in the same order, so index i of
		// sensorsJson and sensorIds describes the same completed product, and likewise for
		// devicesJson and deviceIds. On any other status, or with null data, the lists stay empty
		// and online stays false.
		attachedBuilder.bind(homeState, result -> {
			HomeViewState viewState = new HomeViewState();
			if (result.status == Resource.ResourceStatus.SUCCESS && result.data != null) {
				RequestBuckets modules = (RequestBuckets) result.data;
				// isBusy() sets the online flag and also picks the image-name prefix used by both
				// card builders.
				boolean online = modules.isBusy();
				viewState.mainItems.addAll(viewState.buildPurchasedCards(modules.getCompletedItems(), online));
				viewState.secondaryItems.addAll(viewState.buildAvailableCards(modules.getPendingItems(), online));
				viewState.sensorsJson.addAll(viewState.buildPurchasedJson(modules.getCompletedItems()));
				viewState.devicesJson.addAll(viewState.buildAvailableJson(modules.getPendingItems()));
				viewState.sensorIds.addAll(viewState.buildPurchasedCodes(modules.getCompletedItems()));
				viewState.deviceIds.addAll(viewState.buildAvailableCodes(modules.getPendingItems()));
				viewState.online = online;
			}
			return Resource.copyWith(result, viewState);
		});
		attachedAction = attachedBuilder.build();

		ActionRegistry.Builder resumedBuilder = ActionRegistry.forUseCase(GetCurrentUserUseCase.class);
		// Passes the user data through unchanged; no view state is built for this action.
		resumedBuilder.bind(resumedState, result -> Resource.copyWith(result, result.data));
		resumedAction = resumedBuilder.build();

		ActionRegistry.Builder askMoreBuilder = ActionRegistry.forUseCase(SelectSupportUseCase.class);
		// The payload is always an empty HomeViewState, so observers can only react to the status.
		askMoreBuilder.bind(alertState, result -> Resource.copyWith(result, new HomeViewState()));
		askMoreAction = askMoreBuilder.build();

		ActionRegistry.Builder somethingWrongBuilder = ActionRegistry.forUseCase(SelectDeviceUseCase.class);
		somethingWrongBuilder.bind(alertState, result -> Resource.copyWith(result, new HomeViewState()));
		somethingWrongAction = somethingWrongBuilder.build();

		ActionRegistry.Builder customNameBuilder = ActionRegistry.forUseCase(RetrieveModulePropertyNameUseCase.class);
		customNameBuilder.bind(customNameState, result -> {
			HomeViewState viewState = new HomeViewState();
			// On SUCCESS, a missing NameCustom or a missing property yields an empty string. Any
			// other status leaves customName null, so observers can tell a finished lookup that
			// found no name from one that has not succeeded.
			if (result.status == Resource.ResourceStatus.SUCCESS) {
				if (result.data != null && ((NameCustom) result.data).getProperty() != null)
					viewState.customName = ((NameCustom) result.data).getProperty().getValue();
				else
					viewState.customName = "";
			}
			return Resource.copyWith(result, viewState);
		});
		customNameAction = customNameBuilder.build();

		ActionRegistry.Builder updateCustomNameBuilder = ActionRegistry.forUseCase(UpdateModulePropertyNameUseCase.class);
		updateCustomNameBuilder.bind(updateNameState, result -> {
			HomeViewState viewState = new HomeViewState();
			// The data is cast to String only on SUCCESS, and a non-String payload would throw
			// inside this mapping. Other statuses leave customName null.
			if (result.status == Resource.ResourceStatus.SUCCESS)
				viewState.customName = (String) result.data;
			return Resource.copyWith(result, viewState);
		});
		updateCustomNameAction = updateCustomNameBuilder.build();

		ActionRegistry.Builder retrieveHomeInfoBuilder = ActionRegistry.forUseCase(RetrieveHomeGroupSensorsUC.class);
		// Builds one LabelState header and one list of card states for each SensorType entry.
		// Headers and map entries are filled in the iteration order of getSensorsByType().
		// Non-camera sensors become DialogState rows, and cameras become ButtonState cards gated
		// by the Wi-Fi state. address becomes the voucher id only when at least one group exists;
		// with an empty map it stays the empty string set in the constructor.
		retrieveHomeInfoBuilder.bind(homeInfoState, result -> {
			HomeViewState viewState = new HomeViewState();
			if (result.status == Resource.ResourceStatus.SUCCESS && result.data != null) {
				RetrieveHomeGroupSensorsUC.HomeGroupSensors homeInfo = (RetrieveHomeGroupSensorsUC.HomeGroupSensors) result.data;
				for (Map.Entry<SensorType, List<SensorInfo>> entry : homeInfo.getSensorsByType().entrySet()) {
					// macAddress holds the home location, or the default Wi-Fi state value when
					// the location is empty, and is only ever parsed with
					// WifiConfigState.fromValue. It depends only on homeInfo, so every group sees
					// the same configuration state.
					String macAddress = !TextUtils.isEmpty(homeInfo.getHomeLocation()) ? homeInfo.getHomeLocation() : SensorUtils.getDefaultWifiState().getValue();
					boolean isConfigured = WifiConfigState.CONFIGURED.equals(WifiConfigState.fromValue(macAddress));
					List<Object> sensorData = new ArrayList<>();
					// notify stays null until a sensor in this group is flagged. The header only
					// checks for non-null, so one flagged sensor marks the whole group.
					Boolean notify = null;
					// Reset for each type entry, so the single-card limit applies within one group
					// at a time.
					boolean isCameraNotified = false;
					for (SensorInfo sensorInfo : entry.getValue()) {

						String batteryLevel = sensorInfo.getBatteryLevel().getValue();
						String batteryAlarmType = sensorInfo.getBatteryAlarm() != null ? sensorInfo.getBatteryAlarm().getValue() : null;
						String communicationAlarmType = sensorInfo.getCommunicationAlarm() != null ? sensorInfo.getCommunicationAlarm().getValue() : null;
						String serviceStatus = sensorInfo.getServiceStatus() != null ? sensorInfo.getServiceStatus().getValue() : null;
						// The returned array is read at indices 0 and 1. A sensor counts as
						// flagged when index 0 is exactly "ALARM" or index 1 is non-null. The flag
						// picks the red camera icon, the pressed and focusable states of camera
						// cards, and the dismissible flag of other rows.
						String[] ret = SensorItemView.getAlarmStatus(batteryLevel, batteryAlarmType, communicationAlarmType, serviceStatus);
						boolean sensorNotified = (ret[0] != null && ret[0].equals("ALARM")) || ret[1] != null;
						if (sensorNotified)
							notify = true;

						if (sensorInfo.getType() == SensorType.CAMERA) {

							String address = homeInfo.getVoucherId();
							String essidName = homeInfo.getOwnerName();
							Credential credential = sensorInfo.getCredential();
							// hasCredentials and enabled feed only the checked flag below.
							// shouldEnable comes from SensorUtils.isSensorOff and feeds the
							// expanded flag.
							boolean hasCredentials = credential != null && !TextUtils.isEmpty(credential.getUsername()) && !TextUtils.isEmpty(credential.getPassword());
							boolean enabled = ServiceStatus.ENABLED.equals(sensorInfo.getServiceStatus());
							boolean shouldEnable = SensorUtils.isSensorOff(sensorInfo);

							// Example: Wi-Fi is not configured and the group has three cameras.
							// The first camera builds a card and sets isCameraNotified, and the
							// other two add nothing. The header still reports 3, because it counts
							// the raw sensor list. With Wi-Fi configured, all three cameras get
							// cards.
							if (!isCameraNotified) {

								// A new view id is generated every time the result is mapped, so
								// the same camera gets a different id in each emission.
								int cardId = ViewCompat.generateViewId();
								ButtonState.Builder buttonState = new ButtonState.Builder();
								buttonState.withTitle(sensorInfo.getName());
								buttonState.withSubtitle(sensorInfo.getId());
								String openSensor = MainApplication.getInstance().getString(R.string.alarm_card_live_view);
								buttonState.withCaption(openSensor);
								int sensorIcon = sensorNotified ? R.drawable.ic_telecamera_red : R.drawable.ic_telecamera;
								buttonState.withIconRes(sensorIcon);
								// Every camera card starts invisible and disabled, and pressed is
								// the inverse of the flagged state.
								buttonState.withPressed(!sensorNotified);
								buttonState.withVisible(false);
								buttonState.withEnabled(false);

								StatusViewModel.StatusBuilder status = new StatusViewModel.StatusBuilder();
								String configureCamera = MainApplication.getInstance().getString(R.string.home_iot_widget_configure_camera);
								status.withLabel(configureCamera);
								// SensorUtils chooses the summary string resource from the parsed
								// Wi-Fi state.
								String connected = MainApplication.getInstance().getString(SensorUtils.getConfigStateSubtitleRes(WifiConfigState.fromValue(macAddress)));
								status.withSummary(connected);
								status.withCode(R.drawable.ic_telecamera);
								// The toggle is built only for NOT_CONFIGURED; in any other state
								// the status receives a null toggle.
								ToggleState toggleState = null;
								if (WifiConfigState.NOT_CONFIGURED.equals(WifiConfigState.fromValue(macAddress))) {
									ToggleState.Builder button = new ToggleState.Builder();
									String enableCamera = MainApplication.getInstance().getString(R.string.home_iot_widget_configure_camera_btn);
									button.withText(enableCamera);
									toggleState = button.build();
								}
								status.withState(toggleState);

								buttonState.withPresenter(status.build());
								// Focusable needs both conditions: no alarm flag, and service
								// status ENABLED.
								buttonState.withFocusable(!sensorNotified && sensorInfo.getServiceStatus() != null && sensorInfo.getServiceStatus().equals(ServiceStatus.ENABLED));
								// Each credential field is copied on its own and is null when the
								// sensor has no credential object.
								buttonState.withUsername(credential != null ? credential.getUsername() : null);
								buttonState.withPassword(credential != null ? credential.getPassword() : null);
								buttonState.withTooltip(credential != null ? credential.getHost() : null);
								// Several builder slots carry identifiers rather than styling.
								// color holds the module id, label the voucher id, background the
								// device id, hint the home id and message the owner name, so code
								// that reads the card has to look for them under those accessors.
								buttonState.withColor(homeInfo.getModuleId());
								buttonState.withLabel(address);
								buttonState.withViewId(cardId);
								// Raw service status, battery alarm, communication alarm and type
								// values are stored as strings, each null when its source is
								// absent.
								buttonState.withIcon(sensorInfo.getServiceStatus() != null ? sensorInfo.getServiceStatus().getValue() : null);
								buttonState.withActionText(sensorInfo.getBatteryAlarm() != null ? sensorInfo.getBatteryAlarm().getValue() : null);
								buttonState.withHeadline(sensorInfo.getCommunicationAlarm() != null ? sensorInfo.getCommunicationAlarm().getValue() : null);
								buttonState.withPlaceholder(sensorInfo.getType() != null ? sensorInfo.getType().getValue() : null);
								buttonState.withBackground(sensorInfo.getDeviceId());
								buttonState.withHint(homeInfo.getHomeId());
								buttonState.withMessage(essidName);
								// Selected and configuring can never both be true, because both
								// compare the same parsed state against different constants.
								buttonState.withSelected(WifiConfigState.CONFIGURED.equals(WifiConfigState.fromValue(macAddress)));
								buttonState.withConfiguring(WifiConfigState.IN_CONFIGURATION.equals(WifiConfigState.fromValue(macAddress)));
								// The camera counts as enabled only when its service status is
								// ENABLED and both username and password are non-empty. The host
								// is not part of this check.
								buttonState.withChecked(enabled && hasCredentials);
								buttonState.withExpanded(shouldEnable);

								sensorData.add(buttonState.build());
							}
							// while Wi-Fi is not configured only the first camera gets a card
							if (!isConfigured)
								isCameraNotified = true;
						} else {
							// Non-camera sensors always get a visible row, and its dismissible
							// flag mirrors the flagged state.
							DialogState.Builder dialogState = new DialogState.Builder();
							dialogState.withTitle(sensorInfo.getName());
							dialogState.withDismissible(sensorNotified);
							dialogState.withHelper(batteryLevel);
							dialogState.withIconName(sensorInfo.getId());
							// -1 is used when the sensor reports no signal level.
							dialogState.withWidth(sensorInfo.getSignalLevel() != null ? sensorInfo.getSignalLevel().getValue() : -1);
							dialogState.withCaption(serviceStatus);
							dialogState.withFooter(batteryAlarmType);
							dialogState.withSubtitle(communicationAlarmType);
							dialogState.withTag(sensorInfo.getType() != null ? sensorInfo.getType().getValue() : null);
							dialogState.withVisible(true);
							// Each row carries the module id and home name, so a handler can act
							// on the row without looking up its group.
							dialogState.withHint(homeInfo.getModuleId());
							dialogState.withTagLabel(homeInfo.getHomeName());
							sensorData.add(dialogState.build());
						}
					}

					SensorType sensorType = entry.getKey();
					LabelState.Builder labelState = new LabelState.Builder();
					// True when at least one sensor in the group was flagged.
					labelState.withLoading(notify != null);
					// A name resource of 0 means SensorUtils has no name for this type, which
					// gives an empty title.
					labelState.withTitle(SensorUtils.getSensorNameRes(sensorType) != 0 ? MainApplication.getInstance().getString(SensorUtils.getSensorNameRes(sensorType)) : "");
					labelState.withCaption(sensorType != null ? sensorType.getValue() : "");
					labelState.withRadius(SensorUtils.getSensorIconRes(sensorType));
					// Counts every sensor of the type, including cameras that got no card.
					labelState.withDescription(String.valueOf(entry.getValue().size()));
					viewState.sensorGroups.add(labelState.build());
					// A null type is keyed by the empty string, which is also the caption given to
					// its header. This lets a list be looked up by the header caption.
					viewState.sensorsByType.put(sensorType != null ? sensorType.getValue() : "", sensorData);
					viewState.address = homeInfo.getVoucherId();
				}
			}
			return Resource.copyWith(result, viewState);
		});
		retrieveHomeInfoAction = retrieveHomeInfoBuilder.build();

		ActionRegistry.Builder changeSensorNameBuilder = ActionRegistry.forUseCase(ChangeSensorNameUC.class);
		changeSensorNameBuilder.bind(sensorRenameState, result -> {
			// Any status with non-null data yields a SensorRenameInfo, not only SUCCESS.
			if (result.data != null) {
				ChangeSensorNameUC.ChangeSensorNameParams renamed = (ChangeSensorNameUC.ChangeSensorNameParams) result.data;
				SensorRenameInfo info = new SensorRenameInfo();
				// HomeSensorFragment2 matches the group by getSensorName() (the group tag is the
				// sensor type) and passes getSensorId()/getDeviceId() to
				// SensorGroupView.updateSensorName(name, rowTag), whose row tag is the sensor id.
				info.sensorId = renamed.getName();
				info.sensorName = renamed.getSensorType();
				info.deviceId = renamed.getSensorId();
				return Resource.copyWith(result, info);
			}
			// With null data the stream carries the result's status with a null payload.
			return Resource.copyWith(result, null);
		});
		changeSensorNameAction = changeSensorNameBuilder.build();

		ActionRegistry.Builder manualInstructionBuilder = ActionRegistry.forUseCase(RetrieveManualPdfUseCase.class);
		manualInstructionBuilder.bind(manualInstructionState, result -> {
			ManualInstructionInfo info = new ManualInstructionInfo();
			// url stays null unless the result succeeded with non-null data.
			if (result.status == Resource.ResourceStatus.SUCCESS && result.data != null)
				info.url = (String) result.data;
			return Resource.copyWith(result, info);
		});
		manualInstructionAction = manualInstructionBuilder.build();

		ActionRegistry.Builder activateCameraBuilder = ActionRegistry.forUseCase(ConfigureSensorStateUC.class);
		// SUCCESS and FAILED are handled the same way: an integer in data becomes cameraStatus.
		// Any other status, or null data, leaves cameraStatus at 0, so observers have to check the
		// Resource status before relying on that 0.
		activateCameraBuilder.bind(cameraState,storeConfigResult->{
			HomeViewState viewState=new HomeViewState();
			if(storeConfigResult.status== Resource.ResourceStatus.SUCCESS)
			{
				if (storeConfigResult.data!=null)
				{
					// The cast unboxes the data, so it has to be an Integer.
					int status = (int)storeConfigResult.data;
					viewState.cameraStatus=status;
				}
			}
			else if(storeConfigResult.status==Resource.ResourceStatus.FAILED){
				if (storeConfigResult.data!=null)
				{
					int status = (int)storeConfigResult.data;
					viewState.cameraStatus=status;
				}
			}
			return Resource.copyWith(storeConfigResult,viewState);
		});
		activateCameraAction = activateCameraBuilder.build();

		ActionRegistry.Builder saveCameraDataBuilder = ActionRegistry.forUseCase(SaveCameraDataUseCase.class);
		// Passes the use case's Boolean through unchanged.
		saveCameraDataBuilder.bind(saveState, result -> Resource.copyWith(result, result.data));
		saveCameraDataAction = saveCameraDataBuilder.build();

	}

	public LiveData<Resource<HomeViewState>> getHomeState()
	{
		return homeState;
	}

	public LiveData<Resource<AppData>> getResumedState()
	{
		return resumedState;
	}

	public LiveData<Resource<HomeViewState>> getAlertState()
	{
		return alertState;
	}

	public LiveData<Resource<HomeViewState>> getCustomNameState()
	{
		return customNameState;
	}

	public LiveData<Resource<HomeViewState>> getUpdateNameState()
	{
		return updateNameState;
	}

	public LiveData<Resource<HomeViewState>> getHomeInfoState()
	{
		return homeInfoState;
	}

	public LiveData<Resource<SensorRenameInfo>> getSensorRenameState()
	{
		return sensorRenameState;
	}

	public LiveData<Resource<ManualInstructionInfo>> getManualInstructionState()
	{
		return manualInstructionState;
	}

	/**
	 * Unlike the getters above, these two return the MutableLiveData type, so callers can also set
	 * values on them.
	 */
	public MutableLiveData<Resource<HomeViewState>> getCameraState() {
		return cameraState; }

	public MutableLiveData<Resource<Boolean>> getSaveState()
	{
		return saveState;
	}

	@Override
	protected void onCleared()
	{
		super.onCleared();
		Log.d(TAG, "on cleared called");
	}

	@Override
	protected void registerActions()
	{
		// Passes each of the eleven registries built in the constructor to the base class.
		addActions(attachedAction, resumedAction, askMoreAction, customNameAction, updateCustomNameAction, retrieveHomeInfoAction, changeSensorNameAction, somethingWrongAction,activateCameraAction,saveCameraDataAction,manualInstructionAction);
	}

	@ActionParams(actionName = "onCustomName")
	public Bundle prepareGetCustomNameAction(String custNameId)
	{
		// The key strings are the contract with the use case that reads this Bundle and have to be
		// spelled the same on both sides. A null id is stored as null.
		Bundle args = new Bundle();
		args.putString("RetrieveModulePropertyNameUC.Bundle.ModuleId", custNameId);
		return args;
	}

	@ActionParams(actionName = "onUpdateCustomName")
	public Bundle prepareUpdateAction(String custNameId, String customName)
	{
		// Both keys are written even when a value is null, and the use case reads them by these
		// exact strings.
		Bundle args = new Bundle();
		args.putString("UpdateModulePropertyNameUC.Bundle.ModuleId", custNameId);
		args.putString("UpdateModulePropertyNameUC.Bundle.CustomName", customName);
		return args;
	}

	@ActionParams(actionName = "onChangeSensorName")
	public Bundle prepareChangeSensorNameAction(String name, String sensorId, String deviceId, SensorThreshold threshold, SensorType sensorType)
	{
		// Threshold and type are stored as Serializable values; null is accepted for either.
		Bundle args = new Bundle();
		args.putString("ChangeSensorNameUC.Name", name);
		args.putString("ChangeSensorNameUC.SensorId", sensorId);
		args.putString("ChangeSensorNameUC.DeviceId", deviceId);
		args.putSerializable("ChangeSensorNameUC.Threshold", threshold);
		args.putSerializable("ChangeSensorNameUC.SensorType", sensorType);
		return args;
	}

	@ActionParams(actionName = "onDownloadManualInstruction")
	public Bundle prepareActionBundle(String href)
	{
		// The argument layout belongs to RetrieveManualPdfUseCase, and this method only forwards
		// href.
		return RetrieveManualPdfUseCase.createArguments(href);
	}

	@ActionParams(actionName = "ACTIVATE_CAMERA")
	public Bundle prepareEnableCameraAction(String cameraName,String moduleId,ServiceStatus serviceStatus,SensorType sensorType,Integer moduleIndex,String wifiPassword)
	{
		// Forwards all six values in the same order. moduleIndex is boxed, so null can be passed.
		return ConfigureSensorStateUC.newArguments(cameraName,moduleId,serviceStatus,sensorType,moduleIndex,wifiPassword);
	}

	@ActionParams(actionName = "onSaveCameraData")
	public Bundle prepareSaveCameraData(String ssid, String sensorId, String sensorInfo, String moduleId, String address, String currentEssid)
	{
		// Forwards the six strings unchanged, keeping the order of the builder's parameters.
		return SaveCameraDataUseCase.buildArguments(ssid, sensorId, sensorInfo, moduleId, address, currentEssid);
	}

	/**
	 * The fields are private and have no setters; only the enclosing view model fills them, in the
	 * sensor rename mapping.
	 */
	public static class SensorRenameInfo
	{
		private String sensorName;

		private String sensorId;

		private String deviceId;

		public String getSensorName()
		{
			return sensorName;
		}

		public String getSensorId()
		{
			return sensorId;
		}

		public String getDeviceId()
		{
			return deviceId;
		}
	}

	public static class ManualInstructionInfo
	{
		private String url;

		/**
		 * The constructor is package-private, so only code in this package creates instances.
		 */
		ManualInstructionInfo() { }

		public String getUrl()
		{
			return url;
		}
	}

	/**
	 * Payload shared by most streams. Each mapping fills only the fields its action concerns and
	 * leaves the rest at the constructor defaults, so observers should read only the fields their
	 * stream sets.
	 */
	public static class HomeViewState
	{
		/**
		 * Both placeholders are built from default builders and are not changed by any code in
		 * this class.
		 */
		private PlaceholderView primaryInfo = new PlaceholderView.Builder().build();
		private PlaceholderView secondaryInfo = new PlaceholderView.Builder().build();
		private List<EmptyModel> mainItems = new ArrayList<>();
		private List<EmptyModel> secondaryItems = new ArrayList<>();
		private List<String> sensorsJson = new ArrayList<>();
		private List<String> devicesJson = new ArrayList<>();
		private List<String> sensorIds = new ArrayList<>();
		private List<String> deviceIds = new ArrayList<>();
		/**
		 * Public and mutable, and written directly by the two name mappings. It stays null unless
		 * a name action succeeded.
		 */
		public String customName;

		private final FormState addressInput;
		private final ItemState2 okButton;

		private ItemState2 downloadButton;

		private List<LabelState> sensorGroups;

		private HashMap<String, List<Object>> sensorsByType;

		private String address;

		/**
		 * Stays 0 unless the camera activation mapping stored a status.
		 */
		private int cameraStatus;

		private boolean online;

		/**
		 * Labels are resolved from application resources at construction, so every mapping that
		 * creates a view state needs the MainApplication instance.
		 */
		HomeViewState()
		{
			FormState.FormStateBuilder inputBuilder = new FormState.FormStateBuilder();
			inputBuilder.setLabel("");
			inputBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
			inputBuilder.setHint("Inserisci indirizzo");
			addressInput = inputBuilder.build();
			ItemState2.Builder okBuilder = new ItemState2.Builder();
			okBuilder.withLabel(MainApplication.getInstance().getString(R.string.common_ok));
			okButton = okBuilder.build();
			ItemState2.Builder downloadBuilder = new ItemState2.Builder();
			downloadBuilder.withLabel(MainApplication.getInstance().getString(R.string.pet_edit_pdf_download_label));
			downloadBuilder.withBackgroundRes(R.drawable.button_selector);
			downloadButton = downloadBuilder.build();

			sensorGroups = new ArrayList<>();
			sensorsByType = new HashMap<>();
			address = "";

			online = false;
		}

		/**
		 * gsmEnabled picks which of two prefixes goes to ModuleHelper.getModuleImageName.
		 * getIdentifier returns 0 when no drawable has that name, and that 0 is stored as the card
		 * count. A null list gives an empty list.
		 */
		List<ActivityCard> buildAvailableCards(List<Product> pendingItems, boolean gsmEnabled)
		{
			List<ActivityCard> pendingCards = new ArrayList<>();
			if (pendingItems == null)
				return pendingCards;

			for (Product product : pendingItems) {
				ActivityCard.Builder buttonHome = new ActivityCard.Builder();
				buttonHome.setTitle(product.getCardInfo().getTitle());
				buttonHome.setSubtitle(product.getCardInfo().getSubtitle());
				int resId = MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImageName(gsmEnabled ? "1061" : "0060", product.getCode()), "drawable", MainApplication.getInstance().getPackageName());
				buttonHome.setCount(resId);
				pendingCards.add(buttonHome.build());
			}
			return pendingCards;
		}

		List<CheckItemState> buildPurchasedCards(List<Product> pendingItems, boolean gsmEnabled)
		{
			List<CheckItemState> pendingCards = new ArrayList<>();
			if (pendingItems == null)
				return pendingCards;

			for (Product product : pendingItems) {
				CheckItemState.Builder buttonHome = new CheckItemState.Builder();
				buttonHome.withTitle(product.getCardPurchased().getTitle());
				buttonHome.withSubtitle(product.getCardPurchased().getSubtitle());
				// Enabled only when the product's net codes include "376".
				buttonHome.withEnabled(product.getNetCodes().contains("376"));
				int resId = MainApplication.getInstance().getResources().getIdentifier(ModuleHelper.getModuleImageName(gsmEnabled ? "1061" : "0060", product.getCode()), "drawable", MainApplication.getInstance().getPackageName());
				// The drawable id is stored in the position slot, and it is 0 when no drawable was
				// found.
				buttonHome.withPosition(resId);
				ToggleState.Builder builder = new ToggleState.Builder();
				builder.withText(product.getCardPurchased().getCta());
				buttonHome.withCheckState(builder.build());
				pendingCards.add(buttonHome.build());
			}
			return pendingCards;
		}

		List<String> buildAvailableJson(List<Product> pendingItems)
		{
			List<String> pendingInfo = new ArrayList<>();
			if (pendingItems != null) {
				// A new Gson instance is built for each product. A null adv info serializes to the
				// text "null", so the list length always equals the product count.
				for (Product product : pendingItems)
					pendingInfo.add(new GsonBuilder().create().toJson(product.getAdvInfo()));
			}
			return pendingInfo;
		}

		List<String> buildAvailableCodes(List<Product> pendingItems)
		{
			List<String> pendingIds = new ArrayList<>();
			if (pendingItems != null) {
				// Codes are added in input order, matching the JSON list built from the same
				// products.
				for (Product product : pendingItems)
					pendingIds.add(product.getCode());
			}
			return pendingIds;
		}

		List<String> buildPurchasedJson(List<Product> activeItems)
		{
			List<String> activeInfo = new ArrayList<>();
			if (activeItems != null) {
				// Same pattern as the pending JSON, but uses the purchased adv info, so the list
				// aligns index by index with buildPurchasedCodes.
				for (Product product : activeItems)
					activeInfo.add(new GsonBuilder().create().toJson(product.getAdvPurchased()));
			}
			return activeInfo;
		}

		List<String> buildPurchasedCodes(List<Product> activeItems)
		{
			List<String> activeIds = new ArrayList<>();
			if (activeItems != null) {
				for (Product product : activeItems)
					activeIds.add(product.getCode());
			}
			return activeIds;
		}

		public PlaceholderView getPrimaryInfo()
		{
			return primaryInfo;
		}

		public PlaceholderView getSecondaryInfo()
		{
			return secondaryInfo;
		}

		/**
		 * The getters return the held lists themselves, so changes made by an observer show up in
		 * this state.
		 */
		public List<EmptyModel> getMainItems()
		{
			return mainItems;
		}

		public List<EmptyModel> getSecondaryItems()
		{
			return secondaryItems;
		}

		public List<String> getSensorsJson()
		{
			return sensorsJson;
		}

		public List<String> getDevicesJson()
		{
			return devicesJson;
		}

		public List<String> getSensorIds()
		{
			return sensorIds;
		}

		public List<String> getDeviceIds()
		{
			return deviceIds;
		}

		public String getCustomName()
		{
			return customName;
		}

		public ItemState2 getDownloadButton()
		{
			return downloadButton;
		}

		public List<LabelState> getSensorGroups()
		{
			return sensorGroups;
		}

		public HashMap<String, List<Object>> getSensorsByType()
		{
			return sensorsByType;
		}

		public String getAddress()
		{
			return address;
		}

		public FormState getAddressInput(){
			return addressInput;
		}

		public ItemState2 getOkButton(){
			return  okButton;
		}

		public int getCameraStatus(){
			return cameraStatus;
		}

		public boolean isOnline() {
			return online;
		}
	}

}
