/*
 * Serves a disclaimer UI with two actions. ON_RETRIEVED_SCHEDULE_LIST runs the accept-terms use
 * case and publishes a button state, and JUST_SHOW_FOR_THIS_SESSION runs the do-not-show-again use
 * case and passes its result on. Each ActionRegistry binds its use case to one MutableLiveData,
 * registerActions hands both to the base class, and prepareRetrieveWorkflowAction supplies the
 * arguments for the second action.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.ItemState2;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.usecase.AcceptTermsUseCase;
import cra.sysdata.com.craapp.usecase.DoNotShowAgainUseCase;

import it.allianz.mycare.R;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class DisclaimerFragmentViewModel extends BaseViewModel {

    @ActionTrigger(actions = "ON_RETRIEVED_SCHEDULE_LIST")
    private final ActionRegistry scheduleAction;
    @ActionTrigger(actions = "JUST_SHOW_FOR_THIS_SESSION")
    private final ActionRegistry sessionAction;

    private final MutableLiveData<Resource<Boolean>> acknowledgeData;
    private final MutableLiveData<Resource<DisclaimerState>> disclaimerData;

    public DisclaimerFragmentViewModel() {
        super();
        disclaimerData = new MutableLiveData<>();
        acknowledgeData = new MutableLiveData<>();

        ActionRegistry.Builder onRetrievedScheduleListBuilder = ActionRegistry.builder(AcceptTermsUseCase.class);
        // Only the status of the use case result is used: every emission carries the same two
        // labelled buttons.
        onRetrievedScheduleListBuilder.bind(disclaimerData, (ActionRegistry.Mapper<Resource, Resource>) input -> {
            DisclaimerState state = new DisclaimerState();
            return Resource.copyWith(input, state);
        });
        scheduleAction = onRetrievedScheduleListBuilder.build();

        ActionRegistry.Builder onJustForThisSessionBuilder = ActionRegistry.builder(DoNotShowAgainUseCase.class);
        // The data passes through unchanged, so observers see whatever the use case produced, null
        // included.
        onJustForThisSessionBuilder.bind(acknowledgeData, (ActionRegistry.Mapper<Resource, Resource>) input -> Resource.copyWith(input, input.data));
        sessionAction = onJustForThisSessionBuilder.build();

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(LOG_TAG, "on cleared called");
    }

    @Override
    protected void registerActions() {
        register(scheduleAction, sessionAction);
    }

    @ActionParams(actionName = "JUST_SHOW_FOR_THIS_SESSION")
    public Bundle prepareRetrieveWorkflowAction(boolean justForThisSession) {
        return DoNotShowAgainUseCase.createBundle(justForThisSession);
    }

    /**
     * Returns the mutable type, so callers can also post values to acknowledgeData.
     */
    public MutableLiveData<Resource<Boolean>> getAcknowledgeData() {
        return acknowledgeData;
    }

    public LiveData<Resource<DisclaimerState>> getDisclaimerData() {
        return disclaimerData;
    }

    public static class DisclaimerState {

        private ItemState2 okButton;
        private ItemState2 noReminderButton;

        /**
         * Each emission gets new buttons: an OK button and a no-reminder button, both labelled
         * through getString.
         */
        DisclaimerState() {
            ItemState2.Builder okButtonBuilder = new ItemState2.Builder();
            okButtonBuilder.withLabel(MainApplication.getInstance().getString(R.string.common_ok));
            this.okButton = okButtonBuilder.build();
            ItemState2.Builder noReminderButtonBuilder = new ItemState2.Builder();
            noReminderButtonBuilder.withLabel(MainApplication.getInstance().getString(R.string.startup_disclamer_button_no_reminder_title));
            this.noReminderButton = noReminderButtonBuilder.build();
        }

        public ItemState2 getNoReminderButton() {
            return noReminderButton;
        }

        public ItemState2 getOkButton() {
            return okButton;
        }
    }
}
