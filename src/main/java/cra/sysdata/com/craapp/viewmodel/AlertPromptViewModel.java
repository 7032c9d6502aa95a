/*
 * Turns two use-case results into LiveData that the alert prompt screen observes. The
 * GetSessionUserUseCase result is mapped into an AlertPromptState holding a title, a message and a
 * dismissed flag. The AcceptTermsUseCase result is forwarded with its own data onto
 * justShownResult. Both ActionRegistry objects are built in the constructor and handed to
 * addActions by initActions.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.usecase.AcceptTermsUseCase;
import cra.sysdata.com.craapp.usecase.GetSessionUserUseCase;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class AlertPromptViewModel extends BaseViewModel {


    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachCall;
    @ActionTrigger(actions = "justShowForThisSession")
    private final ActionRegistry justShowCall;

    private final MutableLiveData<Resource<Boolean>> justShownResult = new MutableLiveData<>();

    private final MutableLiveData<Resource<AlertPromptState>> statusResult = new MutableLiveData<>();


    public AlertPromptViewModel() {
        ActionRegistry.Builder builder;
        builder = ActionRegistry.builder(GetSessionUserUseCase.class);

        // Any status other than SUCCESS, or a null payload, still produces a state, only with null
        // title and message and dismissed false. A loading resource, for example, reaches
        // observers with an empty AlertPromptState.
        builder.bind(statusResult, (ActionRegistry.ActionMapper<Resource, Resource>) resource -> {
            AlertPromptState result = new AlertPromptState();
            if (!(Resource.ResourceStatus.SUCCESS != resource.status
                    || resource.data == null)) {
                // dismissed mirrors isConfirmed(), title takes getRoomName() and message takes
                // getSerialNumber(). The casts assume the use case delivers AppData.
                result.setDismissed(((AppData) resource.data).isConfirmed());
                result.setTitle(((AppData) resource.data).getRoomName());
                result.setMessage(((AppData) resource.data).getSerialNumber());
            }
            return Resource.copyWith(resource, result);
        });
        attachCall = builder.build();

        builder = ActionRegistry.builder(AcceptTermsUseCase.class);
        // The incoming data goes back to Resource.copyWith unchanged, so the payload type on
        // justShownResult is whatever AcceptTermsUseCase emits.
        builder.bind(justShownResult, (ActionRegistry.ActionMapper<Resource, Resource>) resource -> Resource.copyWith(resource, resource.data));
        justShowCall = builder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }


    @Override
    protected void initActions() {
        addActions(attachCall, justShowCall);
    }

    public MutableLiveData<Resource<Boolean>> getJustShownResult() {
        return justShownResult;
    }

    public MutableLiveData<Resource<AlertPromptState>> getStatusResult() {
        return statusResult;
    }

    /**
     * Plain holder with package-private fields that only the mapper above fills. A new instance
     * has null title and message and dismissed false.
     */
    public static class AlertPromptState {

        String title;

        String message;

        boolean dismissed;

        AlertPromptState() {

        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public boolean isDismissed() {
            return dismissed;
        }

        public void setDismissed(boolean dismissed) {
            this.dismissed = dismissed;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
