/*
 * Binds five use cases to the screen layer: notification setup, user sync, the local push
 * preference, saving registration data and sending a notification report. The constructor builds
 * one ActionRegistry per use case class and pairs it with a LiveData and a mapping that passes the
 * use case data through with Resource.copyWith. registerActions then hands all five registries to
 * the base class. Callers build input Bundles with the @ActionParams methods and observe the
 * exposed LiveData. The action strings in @ActionTrigger and @ActionParams link a trigger to its
 * parameter builder, so they must match exactly.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import cra.sysdata.com.craapp.model.GenericModel;
import cra.sysdata.com.craapp.model.ScreenState;
import cra.sysdata.com.craapp.model.StatusResult;
import cra.sysdata.com.craapp.model.UiEmpty;
import cra.sysdata.com.craapp.model.UiToggle;
import cra.sysdata.com.craapp.n.user.RetrieveLoginUseCase;
import cra.sysdata.com.craapp.notification.usecase.LocalPushPreferenceUC;
import cra.sysdata.com.craapp.notification.usecase.SaveGcmDataUseCase;
import cra.sysdata.com.craapp.notification.usecase.SendNotificationReportUseCase;
import cra.sysdata.com.craapp.notification.usecase.SyncUserUseCase;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class MyCareGcmViewModel extends BaseViewModel {

    /**
     * Result channels, one per action, each written only by its own registry's mapping; three of
     * the five have public getters.
     */
    private final MutableLiveData<Resource<UiEmpty>> syncUserResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<ScreenState>> retrieveAppDataResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<UiToggle>> saveUserChoiceResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<StatusResult>> saveGcmDataResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<GenericModel>> sendReportResult = new MutableLiveData<>();

    /**
     * Each registry is final and assigned exactly once in the constructor, and is tagged with its
     * action name.
     */
    @ActionTrigger(actions = "RETRIEVE_APP_DATA_FOR_USER_FRAGMENT")
    private final ActionRegistry retrieveAppDataAction;

    @ActionTrigger(actions = "PNE_SYNC_USER")
    private final ActionRegistry syncUserAction;

    @ActionTrigger(actions = "PNE_SAVE_USER_CHOICE")
    private final ActionRegistry saveUserChoiceAction;

    @ActionTrigger(actions = "SAVE_GCM_DATA")
    private final ActionRegistry saveGcmDataAction;

    @ActionTrigger(actions = "SEND_NOTIFICATION_REPORT")
    private final ActionRegistry sendReportAction;


    public MyCareGcmViewModel() {
        ActionRegistry.Builder builderRetrieveLogin = ActionRegistry.forClass(RetrieveLoginUseCase.class);
        ActionRegistry.Builder builderSyncUser = ActionRegistry.forClass(SyncUserUseCase.class);
        ActionRegistry.Builder builderPushPreference = ActionRegistry.forClass(LocalPushPreferenceUC.class);
        ActionRegistry.Builder builderSaveGcmData = ActionRegistry.forClass(SaveGcmDataUseCase.class);
        ActionRegistry.Builder builderSendReport = ActionRegistry.forClass(SendNotificationReportUseCase.class);

        // The mapping keeps the use case data as it is; the same pattern repeats for the other
        // four builders, each writing to its own LiveData.
        builderRetrieveLogin.addMapping(retrieveAppDataResult, (r) -> Resource.copyWith(r, r.data));
        retrieveAppDataAction = builderRetrieveLogin.build();

        builderSyncUser.addMapping(syncUserResult, (r) -> Resource.copyWith(r, r.data));
        syncUserAction = builderSyncUser.build();

        builderPushPreference.addMapping(saveUserChoiceResult, (r) -> Resource.copyWith(r, r.data));
        saveUserChoiceAction = builderPushPreference.build();

        builderSaveGcmData.addMapping(saveGcmDataResult, (r) -> Resource.copyWith(r, r.data));
        saveGcmDataAction = builderSaveGcmData.build();

        builderSendReport.addMapping(sendReportResult, (r) -> Resource.copyWith(r, r.data));
        sendReportAction = builderSendReport.build();
    }

    /**
     * When enable is false nothing is put, so the bundle is empty and the key is absent rather
     * than stored as false; for true it holds local.push.enabled = true.
     */
    @ActionParams(actionName = "PNE_SAVE_USER_CHOICE")
    public Bundle createPneSaveUserChoiceParametersBundle(boolean enable) {
        final Bundle bundle = new Bundle();
        if(enable) {
            bundle.putBoolean("local.push.enabled", enable);
        }
        return bundle;
    }

    @ActionParams(actionName = "SEND_NOTIFICATION_REPORT")
    public Bundle createSendNotificationReportParametersBundle(String sendId, final String requestId, final String status,
         final String email, final long timestamp) {
        // Five values under PneSendNotificationReportUC keys, matching the initial capacity of 5;
        // the four strings are stored as given, null included, and the timestamp as a long.
        final Bundle bundle = new Bundle(5);
        bundle.putString("PneSendNotificationReportUC.Bundle.SendId", sendId);
        bundle.putString("PneSendNotificationReportUC.Bundle.Status", status);
        bundle.putString("PneSendNotificationReportUC.Bundle.RequestId", requestId);
        bundle.putString("PneSendNotificationReportUC.Bundle.Email", email);
        bundle.putLong("PneSendNotificationReportUC.Bundle.Timestamp", timestamp);
        return bundle;
    }

    /**
     * Static, so it can be called without an instance of this view model; for token "abc" and
     * error false the bundle holds two entries, the token string and false.
     */
    @ActionParams(actionName = "SAVE_GCM_DATA")
    public static Bundle createSaveGcmDataParametersBundle(final String token, final boolean error) {
        final Bundle bundle = new Bundle(2);
        bundle.putString("SaveGcmDataUC.Bundle.GcmRegistrationToken", token);
        bundle.putBoolean("SaveGcmDataUC.Bundle.GcmRegistrationError", error);
        return bundle;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // TAG is inherited from BaseViewModel.
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void registerActions() {
        // All five registries are passed here; a registry built in the constructor but left out of
        // this call would be created and never added.
        addActions(retrieveAppDataAction, syncUserAction, saveUserChoiceAction, saveGcmDataAction, sendReportAction);
    }

    /**
     * Getters return the MutableLiveData itself, so holders can also set values on it.
     */
    public MutableLiveData<Resource<GenericModel>> getSendReportResult() {
        return sendReportResult;
    }

    public MutableLiveData<Resource<UiEmpty>> getSyncUserResult() {
        return syncUserResult;
    }

    public MutableLiveData<Resource<StatusResult>> getSaveGcmDataResult() {
        return saveGcmDataResult;
    }
}
