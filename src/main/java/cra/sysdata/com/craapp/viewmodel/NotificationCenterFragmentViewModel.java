/*
 * Backs the notification center screen with seven use cases: searching notification messages,
 * sending a notification report, opening an item, two pet-data use cases, and reading or saving
 * camera sensor data. Each use case is wrapped in an ActionRegistry whose mapping copies the
 * result into its own LiveData. registerActions passes all seven registries to the base class. The
 * @ActionParams methods build the input Bundle for each named action, and the getters expose the
 * result streams. The nested NotificationItem flattens a Notification model into plain display
 * fields set once at construction.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.ButtonState;

import cra.sysdata.com.craapp.models.Notification;
import cra.sysdata.com.craapp.model.ItemListParcel;
import cra.sysdata.com.craapp.model.GenericModel;
import cra.sysdata.com.craapp.usecase.notificationitem.NotificationItemUC;
import cra.sysdata.com.craapp.notification.usecase.SearchNotificationMessagesUseCase;
import cra.sysdata.com.craapp.notification.usecase.SendNotificationReportUseCase;
import cra.sysdata.com.craapp.usecase3.CheckPetActiveUseCase;
import cra.sysdata.com.craapp.usecase3.SaveBasePetDataUseCase;
import cra.sysdata.com.craapp.n.sensor.RetrieveSensorUC;
import cra.sysdata.com.craapp.n.sensor.SaveCameraDataUseCase;

import java.util.Date;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class NotificationCenterFragmentViewModel extends BaseViewModel {

    /**
     * One LiveData per action; the mappings write to them and the getters below expose them, some
     * as MutableLiveData and some as read-only LiveData.
     */
    private final MutableLiveData<Resource<ItemListParcel>> notificationListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<GenericModel>> sendReportLiveData = new MutableLiveData<>();
    /**
     * Holds NotificationItemUC.NotificationItem, a different type from the nested NotificationItem
     * class at the bottom of this file.
     */
    private final MutableLiveData<Resource<NotificationItemUC.NotificationItem>> notificationItemLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> petFreqLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> petLocationLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<ButtonState>> cameraDataLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> cameraSavedLiveData = new MutableLiveData<>();

    @ActionTrigger(actions = "REQUEST_NOTIFICATIONS_DATA")
    private final ActionRegistry requestNotificationsAction;

    @ActionTrigger(actions = "SEND_NOTIFICATION_REPORT")
    private final ActionRegistry sendReportAction;

    @ActionTrigger(actions = "ITEM_CLICK")
    private final ActionRegistry itemClickAction;

    @ActionTrigger(actions = "onLoadPetLocation")
    private final ActionRegistry petLocationAction;

    @ActionTrigger(actions = "onLoadPetFreq")
    private final ActionRegistry petFreqAction;

    @ActionTrigger(actions = "GET_CAMERA_DATA")
    private final ActionRegistry getCameraDataAction;

    @ActionTrigger(actions = "SAVE_CAMERA_DATA")
    private final ActionRegistry saveCameraDataAction;

    public NotificationCenterFragmentViewModel() {

        // Each builder is tied to one use case class: the pet-location action runs
        // SaveBasePetDataUseCase, while the pet-frequency action runs CheckPetActiveUseCase.
        ActionRegistry.Builder builderNotifications = ActionRegistry.forClass(SearchNotificationMessagesUseCase.class);
        ActionRegistry.Builder builderSendReport = ActionRegistry.forClass(SendNotificationReportUseCase.class);
        ActionRegistry.Builder builderItemClick = ActionRegistry.forClass(NotificationItemUC.class);
        ActionRegistry.Builder builderPetLocation = ActionRegistry.forClass(SaveBasePetDataUseCase.class);
        ActionRegistry.Builder builderPetFreq = ActionRegistry.forClass(CheckPetActiveUseCase.class);
        ActionRegistry.Builder builderSensorList = ActionRegistry.forClass(RetrieveSensorUC.class);
        ActionRegistry.Builder builderSaveSensor = ActionRegistry.forClass(SaveCameraDataUseCase.class);

        // Every mapping in this constructor passes the use case data through with
        // Resource.copyWith(r, r.data), so each LiveData carries the use case's own result type.
        builderNotifications.addMapping(notificationListLiveData, (r) -> Resource.copyWith(r, r.data));
        requestNotificationsAction = builderNotifications.build();

        builderSendReport.addMapping(sendReportLiveData, (r) -> Resource.copyWith(r, r.data));
        sendReportAction = builderSendReport.build();

        builderItemClick.addMapping(notificationItemLiveData, (r) -> Resource.copyWith(r, r.data));
        itemClickAction = builderItemClick.build();

        builderPetLocation.addMapping(petLocationLiveData, (r) -> Resource.copyWith(r, r.data));
        petLocationAction = builderPetLocation.build();

        builderPetFreq.addMapping(petFreqLiveData, (r) -> Resource.copyWith(r, r.data));
        petFreqAction = builderPetFreq.build();

        builderSensorList.addMapping(cameraDataLiveData, (r) -> Resource.copyWith(r, r.data));
        getCameraDataAction = builderSensorList.build();

        builderSaveSensor.addMapping(cameraSavedLiveData, (r) -> Resource.copyWith(r, r.data));
        saveCameraDataAction = builderSaveSensor.build();
    }

    @ActionParams(actionName = "SEND_NOTIFICATION_REPORT")
    public Bundle createSendNotificationReportParametersBundle(String sendId, final String requestId, final String status,
                                                               final String email, final long timestamp) {
        // Same five keys and layout as the report bundle in MyCareGcmViewModel, so both view
        // models build identical report parameters for the same inputs.
        final Bundle bundle = new Bundle(5);
        bundle.putString("PneSendNotificationReportUC.Bundle.SendId", sendId);
        bundle.putString("PneSendNotificationReportUC.Bundle.Status", status);
        bundle.putString("PneSendNotificationReportUC.Bundle.RequestId", requestId);
        bundle.putString("PneSendNotificationReportUC.Bundle.Email", email);
        bundle.putLong("PneSendNotificationReportUC.Bundle.Timestamp", timestamp);
        return bundle;
    }
    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void registerActions() {
        // All seven registries are passed; the order here differs from the field order, with item
        // click before send report.
        addActions(requestNotificationsAction, itemClickAction, sendReportAction, petLocationAction, petFreqAction, getCameraDataAction, saveCameraDataAction);
    }

    @ActionParams(actionName = "GET_CAMERA_DATA")
    public Bundle prepareGetCameraDataRequest(String moduleId, String deviceUuid) {
        // The bundle layout is left to RetrieveSensorUC.newArguments, so the keys are defined by
        // that use case rather than here.
        return RetrieveSensorUC.newArguments(moduleId, deviceUuid);
    }

    @ActionParams(actionName = "onLoadPetFreq")
    public Bundle prepareLoadPetFreqAction(String moduleId, String deviceUuid) {
        // Builds the same two SaveBasePetDataUC keys as prepareLoadPetLocationAction, although
        // this action runs CheckPetActiveUseCase; for moduleId "m1" and deviceUuid "d1" both
        // methods return DeviceId = d1 and ModuleId = m1.
        Bundle args = new Bundle();
        args.putString("SaveBasePetDataUC.Bundle.DeviceId", deviceUuid);
        args.putString("SaveBasePetDataUC.Bundle.ModuleId", moduleId);
        return args;
    }

    @ActionParams(actionName = "onLoadPetLocation")
    public Bundle prepareLoadPetLocationAction(final String moduleId, String deviceUuid) {
        Bundle args = new Bundle();
        args.putString("SaveBasePetDataUC.Bundle.DeviceId", deviceUuid);
        args.putString("SaveBasePetDataUC.Bundle.ModuleId", moduleId);
        return args;
    }

    @ActionParams(actionName = "ITEM_CLICK")
    public Bundle prepareNotificationDataAction(int category, final String moduleId, final String deviceId, final String sensorId) {
        // category travels as an int beside the three ids; the key layout belongs to
        // NotificationItemUC.createBundle.
        return NotificationItemUC.createBundle(category, moduleId, deviceId, sensorId);
    }

    @ActionParams(actionName = "SAVE_CAMERA_DATA")
    public Bundle prepareSaveCameraData(String ucData, String ucUuId, String ucDeviceUuid, String ucModuleUuid, String ucBattery, String ucDate) {
        // All six values, battery and date included, are passed as strings to
        // SaveCameraDataUseCase.buildArguments.
        return SaveCameraDataUseCase.buildArguments(ucData, ucUuId, ucDeviceUuid, ucModuleUuid, ucBattery, ucDate);
    }

    /**
     * Returned as MutableLiveData, so callers can set values on it; the pet and camera-saved
     * getters return read-only LiveData instead.
     */
    public MutableLiveData<Resource<NotificationItemUC.NotificationItem>> getNotificationItemLiveData() {
        return notificationItemLiveData;
    }

    public MutableLiveData<Resource<ButtonState>> getCameraDataLiveData() {
        return cameraDataLiveData;
    }

    public LiveData<Resource<Boolean>> getPetLocationLiveData() {
        return petLocationLiveData;
    }

    public LiveData<Resource<Boolean>> getPetFreqLiveData() {
        return petFreqLiveData;
    }

    public MutableLiveData<Resource<ItemListParcel>> getNotificationListLiveData() {
        return notificationListLiveData;
    }

    public LiveData<Resource<Boolean>> getCameraSavedLiveData() {
        return cameraSavedLiveData;
    }

    /**
     * Holder for one notification's display data, with getters only; every field is set in a
     * constructor and never changed afterwards.
     */
    public static class NotificationItem {

        private String sensorId;
        private boolean read;
        private String deviceId;
        private Date date;
        private String subtitle;
        private String footer;
        private String message;
        private String title;
        private String moduleId;
        private int badge;
        /**
         * viewType defaults to 1; only the two-argument constructor replaces it.
         */
        private int viewType = 1;

        /**
         * Field mapping: title comes from getMessage, message from getMessageExtended, badge from
         * getCategory and sensorId from getNotes, while footer and subtitle are empty strings
         * rather than null; the timestamp goes to Date(long), which reads it as milliseconds since
         * the epoch.
         */
        public NotificationItem(Notification notification) {
            this.date = new Date(notification.getTimestamp());
            this.title = notification.getMessage();
            this.read = notification.isRead();
            this.message = notification.getMessageExtended();
            this.badge = notification.getCategory();
            this.footer = "";
            this.subtitle = "";
            this.moduleId = notification.getModuleId();
            this.deviceId = notification.getDeviceId();
            this.sensorId = notification.getNotes();
        }

        /**
         * Only title and view type are set. Date and the other strings stay null, read is false and
         * badge is 0, so callers must handle a null date.
         */
        public NotificationItem(String title, int viewType) {
            this.title = title;
            this.viewType = viewType;
        }

        public String getMessage() {
            return message;
        }

        public int getBadge() {
            return badge;
        }

        public Date getDate() {
            return date;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getSensorId() {
            return sensorId;
        }

        public String getFooter() {
            return footer;
        }

        public String getTitle() {
            return title;
        }

        public int getViewType() {
            return viewType;
        }

        public boolean isRead() {
            return read;
        }
    }

}
