/*
 * Checks the app version on onCheckVersion and exposes the outcome as a VersionCheckState. A
 * second registry runs FetchPolicyUseCase on onRetrieveErrors but has no LiveData bound, so
 * nothing in this class receives its result.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import cra.sysdata.com.craapp.usecase.version.CheckVersionUseCase;
import cra.sysdata.com.craapp.usecase.version.FetchPolicyUseCase;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class VersionCheckViewModel extends BaseViewModel {

    public static class VersionCheckState {
        String versionName;
        boolean updateOptional;
        boolean updateRequired;

        /**
         * The defaults are a null version name and both flags false, which is what observers get
         * when the check did not succeed.
         */
        VersionCheckState() {

        }

        public String getVersionName() {
            return versionName;
        }

        public boolean isUpdateOptional() {
            return updateOptional;
        }

        public boolean isUpdateRequired() {
            return updateRequired;
        }

        public void setCode(int code) {

        }

        public void setUpdateOptional(boolean value) {
            this.updateOptional = value;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setUpdateRequired(boolean value) {
            this.updateRequired = value;
        }
    }

    private final MutableLiveData<Resource<VersionCheckState>> versionState = new MutableLiveData<>();

    @ActionTrigger(actions = "onRetrieveErrors")
    private final ActionRegistry errorsAction;

    @ActionTrigger(actions = "onCheckVersion")
    private final ActionRegistry versionAction;

    public VersionCheckViewModel() {
        errorsAction = ActionRegistry.of(FetchPolicyUseCase.class).build();
        ActionRegistry.Builder builder = ActionRegistry.of(CheckVersionUseCase.class);
        builder.bind(versionState, state -> {
            VersionCheckState result = new VersionCheckState();

            // On success the version name comes from the result message, updateOptional is the
            // negation of isMandatory and updateRequired mirrors isAvailable; for example, a
            // mandatory, available update gives optional false and required true.
            if (state.status == Resource.ResourceStatus.SUCCESS && state.data != null) {
                CheckVersionUseCase.CheckVersionResult checkResult = (CheckVersionUseCase.CheckVersionResult) state.data;
                result.setCode(103);
                result.setVersionName(checkResult.getMessage());
                result.setUpdateOptional(!checkResult.isMandatory());
                result.setUpdateRequired(checkResult.isAvailable());
            }

            return Resource.copyWith(state, result);
        });
        versionAction = builder.build();
    }

    @Override
    protected void subscribeActions() {
        attach(errorsAction);
        attach(versionAction);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    /**
     * Returns the MutableLiveData itself, so callers can also set values on it.
     */
    public MutableLiveData<Resource<VersionCheckState>> getVersionLiveData() {
        return versionState;
    }
}
