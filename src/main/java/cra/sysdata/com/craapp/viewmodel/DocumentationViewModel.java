/*
 * Exposes the documentation screen's button states through one LiveData, filled when the
 * AcceptTermsUseCase registry runs on the onAttached action. Each emission builds a fresh
 * DocumentationState whose cancel and action buttons hold only fixed labels and a background. The
 * use case's data therefore never reaches the state; only the wrapping Resource, built through
 * copyWith, tells observers how the call went.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.ToggleState;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.usecase.AcceptTermsUseCase;

import it.allianz.mycare.R;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class DocumentationViewModel extends BaseViewModel {

    public static class DocumentationState {
        ToggleState cancelButton;
        ItemState2 actionButton;

        /**
         * Reads localized strings through MainApplication.getInstance(), so the application
         * instance must exist before any state is built.
         */
        DocumentationState() {
            ToggleState.Builder builder = new ToggleState.Builder();
            builder.withText(MainApplication.getInstance().getString(R.string.common_cancel));
            cancelButton = builder.build();

            ItemState2.Builder itemBuilder = new ItemState2.Builder();
            itemBuilder.withLabel(MainApplication.getInstance().getString(R.string.profile_documentation_button_action));
            itemBuilder.withBackgroundRes(R.drawable.button_selector);
            actionButton = itemBuilder.build();
        }

        public ToggleState getCancelButton() {
            return cancelButton;
        }

        public ItemState2 getActionButton() {
            return actionButton;
        }
    }

    private final MutableLiveData<Resource<DocumentationState>> documentationState = new MutableLiveData<>();
    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry documentationAction;

    public DocumentationViewModel() {
        ActionRegistry.Builder builder = ActionRegistry.of(AcceptTermsUseCase.class);
        // The state is built for every status, success or not, so observers always get button data
        // to show.
        builder.bind(documentationState, state -> {
            DocumentationState documentationState = new DocumentationState();
            return Resource.copyWith(state, documentationState);
        });
        documentationAction = builder.build();
    }

    @Override
    protected void subscribeActions() {
        attach(documentationAction);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    public LiveData<Resource<DocumentationState>> getDocumentationLiveData() {
        return documentationState;
    }
}
