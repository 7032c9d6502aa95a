/*
 * Supplies form state for a camera Wi-Fi setup screen and reports when saving finishes. onAttached
 * runs AcceptTermsUseCase only as a trigger: its data is replaced by a fresh WifiConfigState2
 * holding the SSID, password and security fields and a confirm button. onSaveData bundles six
 * camera settings through SaveCameraWifiConfigUseCase.buildArguments. The save result is likewise
 * mapped to a new WifiConfigState2 in saveResultState, so both streams carry the same fixed form
 * layout. Observers need the Resource status to tell the outcome.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.ItemState2;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.usecase.AcceptTermsUseCase;
import cra.sysdata.com.craapp.n.sensor.SaveCameraWifiConfigUseCase;

import app.data.resource.Resource;

import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

import it.allianz.mycare.R;

public class CameraWifiConfigViewModel extends BaseViewModel {

    //input
    //events

    @ActionTrigger(actions = {"onAttached"})
    private final ActionRegistry attachCommand;

    @ActionTrigger(actions = {"onSaveData"})
    private final ActionRegistry saveDataCommand;

    //output events
    private final MutableLiveData<Resource<WifiConfigState2>> configState = new MutableLiveData<>();
    /**
     * Each save result arrives here with its data swapped for a freshly built form state.
     */
    private final MutableLiveData<Resource<WifiConfigState2>> saveResultState = new MutableLiveData<>();

    public CameraWifiConfigViewModel() {
        ActionRegistry.Builder attachBuilder = ActionRegistry.create(AcceptTermsUseCase.class);
        attachBuilder.register(configState, (ActionRegistry.Mapper<Resource, Resource>) resource -> {
            // Every status, including loading and error, produces the same form state; the use
            // case data is ignored.
            WifiConfigState2 formState = new WifiConfigState2();

            return Resource.copyWith(resource, formState);
        });
        attachCommand = attachBuilder.build();

        ActionRegistry.Builder saveDataBuilder = ActionRegistry.create(SaveCameraWifiConfigUseCase.class);
        // The save outcome lives only in the Resource status, because the data is always a new
        // default form.
        saveDataBuilder.register(saveResultState, (ActionRegistry.Mapper<Resource, Resource>) resource -> Resource.copyWith(resource, new WifiConfigState2()));
        saveDataCommand = saveDataBuilder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void onBindCommands() {
        // Both registries must be bound here for onAttached and onSaveData to reach their use
        // cases.
        bindCommands(
                attachCommand,
                saveDataCommand
        );
    }

    public LiveData<Resource<WifiConfigState2>> getConfigState() {
        return configState;
    }

    @ActionParams(actionName = "onSaveData")
    public Bundle prepareSaveData(String cameraId, String ssid, String password, String encryption, String ip, String fota) {
        return SaveCameraWifiConfigUseCase.buildArguments(cameraId, ssid, password, encryption, ip, fota);
    }

    public LiveData<Resource<WifiConfigState2>> getSaveResultState() {
        return saveResultState;
    }

    /**
     * A fixed layout of three text fields and a confirm button; the fields are set only in the
     * constructor.
     */
    public static class WifiConfigState2 {

        private FormState ssidField;
        private FormState passwordField;
        private FormState securityField;

        private ItemState2 confirmButton;

        /**
         * Each string is read through MainApplication.getInstance(), so the application must exist
         * before either mapper builds this state.
         */
        WifiConfigState2() {

            FormState.FormStateBuilder ssidBuilder  = new FormState.FormStateBuilder();
            ssidBuilder.setHint(MainApplication.getInstance().getString(R.string.camera_wifi_config_ssid_hint));
            ssidBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
            ssidBuilder.setLabel(MainApplication.getInstance().getString(R.string.error_validation_generic_required));
            ssidBuilder.setError(MainApplication.getInstance().getString(R.string.camera_wifi_config_ssid_label));
            ssidField = ssidBuilder.build();

            FormState.FormStateBuilder passwordBuilder  = new FormState.FormStateBuilder();
            passwordBuilder.setHint(MainApplication.getInstance().getString(R.string.camera_wifi_config_password_hint));
            passwordBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordBuilder.setLabel(MainApplication.getInstance().getString(R.string.error_validation_generic_required));
            passwordBuilder.setError(MainApplication.getInstance().getString(R.string.camera_wifi_config_password_label));
            passwordField = passwordBuilder.build();

            FormState.FormStateBuilder securityBuilder  = new FormState.FormStateBuilder();
            securityBuilder.setHint(MainApplication.getInstance().getString(R.string.camera_wifi_config_security_hint));
            securityBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
            securityBuilder.setLabel(MainApplication.getInstance().getString(R.string.error_validation_generic_required));
            securityBuilder.setError(MainApplication.getInstance().getString(R.string.camera_wifi_config_security_label));
            securityField = securityBuilder.build();

            // The confirm button gets the common confirm label and the shared button selector
            // background.
            ItemState2.Builder confirmBuilder = new ItemState2.Builder();
            confirmBuilder.withLabel(MainApplication.getInstance().getString(R.string.common_confirm));
            confirmBuilder.withBackgroundRes(R.drawable.button_selector);
            confirmButton = confirmBuilder.build();
        }

        public ItemState2 getConfirmButton() {
            return confirmButton;
        }

        public FormState getPasswordField() {
            return passwordField;
        }

        public FormState getSsidField() {
            return ssidField;
        }

        public FormState getSecurityField() {
            return securityField;
        }
    }
}
