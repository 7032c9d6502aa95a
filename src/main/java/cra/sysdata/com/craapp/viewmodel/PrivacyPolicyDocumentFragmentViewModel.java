/*
 * Loads a privacy policy document by name and exposes its text as LiveData. For the onAttached
 * action, prepareActionBundle builds the parameters through DownloadPdfUseCase.createBundle. The
 * bound mapper then wraps each result in a PolicyDocumentState.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.usecase.onboarding.DownloadPdfUseCase;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class PrivacyPolicyDocumentFragmentViewModel extends BaseViewModel {

    private final MutableLiveData<Resource<PolicyDocumentState>> documentData = new MutableLiveData<>();

    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry documentTask;

    public PrivacyPolicyDocumentFragmentViewModel() {
        ActionRegistry.Builder bindAttachBuilder = ActionRegistry.forUseCase(DownloadPdfUseCase.class);
        bindAttachBuilder.bind(documentData, res -> {
            PolicyDocumentState state = new PolicyDocumentState();
            // Text is set only for a SUCCESS with non-null data. Otherwise documentText stays
            // null, so observers must handle null while loading or on error.
            if (res.status == Resource.ResourceStatus.SUCCESS && res.data != null) {
                state.documentText = (String) res.data;
            }
            return Resource.copyWith(res, state);
        });
        documentTask = bindAttachBuilder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void registerActions() {
        register(documentTask);
    }

    @ActionParams(actionName = "onAttached")
    public Bundle prepareActionBundle(String documentName) {
        return DownloadPdfUseCase.createBundle(documentName);
    }

    /**
     * Has a package-private constructor, so only code in this package creates states, and only the
     * mapper above fills in the text.
     */
    public static class PolicyDocumentState {
        private String documentText;

        PolicyDocumentState() {

        }

        public String getDocumentText() {
            return documentText;
        }
    }

    public LiveData<Resource<PolicyDocumentState>> getDocumentData() {
        return documentData;
    }
}
