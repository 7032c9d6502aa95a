/*
 * Connects push-notification setup to four use cases: reading the session app data, syncing the
 * user, saving the local push preference and saving the registration token. Each task binds a
 * LiveData to a mapper that hands the payload back through Resource.copyWith. Two static overloads
 * of createParametersBundle build the parameters for PNE_SAVE_USER_CHOICE and SAVE_GCM_DATA, and
 * are told apart by their argument types.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import cra.sysdata.com.craapp.model.StatusResult;
import cra.sysdata.com.craapp.model.UiEmpty;
import cra.sysdata.com.craapp.model.UiToggle;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.notification.usecase.LocalPushPreferenceUC;
import cra.sysdata.com.craapp.notification.usecase.SaveGcmDataUseCase;
import cra.sysdata.com.craapp.notification.usecase.SyncUserUseCase;
import cra.sysdata.com.craapp.usecase.GetSessionUserUseCase;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class PushNotificationProxyViewModel extends BaseViewModel {
    /**
     * Only appData has a getter; the other three LiveData receive results but are not exposed by
     * this class.
     */
    private final MutableLiveData<Resource<UiEmpty>> syncUserData = new MutableLiveData<>();
    private final MutableLiveData<Resource<AppData>> appData = new MutableLiveData<>();
    private final MutableLiveData<Resource<UiToggle>> saveUserChoiceData = new MutableLiveData<>();
    private final MutableLiveData<Resource<StatusResult>> gcmData = new MutableLiveData<>();

    @ActionTrigger(actions = "RETRIEVE_APP_DATA")
    private final ActionRegistry retrieveAppDataTask;

    @ActionTrigger(actions = "PNE_SYNC_USER")
    private final ActionRegistry syncUserTask;

    @ActionTrigger(actions = "PNE_SAVE_USER_CHOICE")
    private final ActionRegistry saveUserChoiceTask;

    @ActionTrigger(actions = "SAVE_GCM_DATA")
    private final ActionRegistry saveGcmDataTask;

    public PushNotificationProxyViewModel() {
        ActionRegistry.Builder retrieveAppDataUseCaseBuilder = ActionRegistry.forUseCase(GetSessionUserUseCase.class);
        // Each mapper in this constructor passes res.data back through Resource.copyWith, so
        // observers get the payload as the use case produced it.
        retrieveAppDataUseCaseBuilder.bind(appData, res -> Resource.copyWith(res, res.data));
        retrieveAppDataTask = retrieveAppDataUseCaseBuilder.build();

        ActionRegistry.Builder syncUserUseCaseBuilder = ActionRegistry.forUseCase(SyncUserUseCase.class);
        syncUserUseCaseBuilder.bind(syncUserData, res -> Resource.copyWith(res, res.data));
        syncUserTask = syncUserUseCaseBuilder.build();

        ActionRegistry.Builder pushPreferencesBuilder = ActionRegistry.forUseCase(LocalPushPreferenceUC.class);
        pushPreferencesBuilder.bind(saveUserChoiceData, res -> Resource.copyWith(res, res.data));
        saveUserChoiceTask = pushPreferencesBuilder.build();

        ActionRegistry.Builder saveGcmDataBuilder = ActionRegistry.forUseCase(SaveGcmDataUseCase.class);
        saveGcmDataBuilder.bind(gcmData, res -> Resource.copyWith(res, res.data));
        saveGcmDataTask = saveGcmDataBuilder.build();
    }

    @ActionParams(actionName = "PNE_SAVE_USER_CHOICE")
    public static Bundle createParametersBundle(boolean enabled) {
        Bundle parametersBundle = new Bundle();
        // The flag is written only when true. createParametersBundle(false) returns an empty
        // Bundle, so a reader finds no local.push.enabled key rather than a false value.
        if (enabled) {
            parametersBundle.putBoolean("local.push.enabled", enabled);
        }
        return parametersBundle;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void registerActions() {
        register(this.retrieveAppDataTask, this.syncUserTask, this.saveUserChoiceTask, this.saveGcmDataTask);
    }

    /**
     * Exposed as MutableLiveData, so callers holding it can also set values.
     */
    public MutableLiveData<Resource<AppData>> getAppData() {
        return appData;
    }

    @ActionParams(actionName = "SAVE_GCM_DATA")
    public static Bundle createParametersBundle(String token, boolean tokenError) {
        // Bundle(2) presizes the bundle for its two entries. The token and the error flag are
        // always stored together, including when the token is null.
        Bundle parametersBundle = new Bundle(2);
        parametersBundle.putString("SaveGcmDataUC.Bundle.GcmRegistrationToken", token);
        parametersBundle.putBoolean("SaveGcmDataUC.Bundle.GcmRegistrationError", tokenError);
        return parametersBundle;
    }
}
