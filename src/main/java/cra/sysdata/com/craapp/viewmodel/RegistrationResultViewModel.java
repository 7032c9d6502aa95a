/*
 * Turns the CheckUserEnabledUseCase result, fetched on onAttached, into the content of a
 * registration result dialog. buildRegistrationResult picks the success or failure texts and
 * images from the Resource status and attaches a shared OK button. The state is then wrapped via
 * copyWith and bound to registrationState.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.StyleState;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.usecase.onboarding.CheckUserEnabledUseCase;

import it.allianz.mycare.R;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class RegistrationResultViewModel extends BaseViewModel {

    /**
     * As an inner class it can only be created from an instance context, such as
     * buildRegistrationResult.
     */
    public class RegistrationResultState {
        StyleState resultDialog;
        ItemState2 okButton;

        /**
         * Starts with an empty style and an OK button with a label and a background; the empty
         * style is what observers get for statuses other than SUCCESS and FAILED.
         */
        RegistrationResultState() {
            resultDialog = new StyleState.StyleBuilder().build();

            ItemState2.Builder builder = new ItemState2.Builder();
            builder.withLabel(MainApplication.getInstance().getString(R.string.common_ok));
            builder.withBackgroundRes(R.drawable.button_selector);
            okButton = builder.build();
        }

        public StyleState getResultDialog() {
            return resultDialog;
        }
    }

    private final MutableLiveData<Resource<RegistrationResultState>> registrationState = new MutableLiveData<>();

    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry registrationAction;

    public RegistrationResultViewModel() {
        ActionRegistry.Builder builder = ActionRegistry.of(CheckUserEnabledUseCase.class);
        builder.bind(registrationState, this::buildRegistrationResult);
        registrationAction = builder.build();
    }

    private Resource buildRegistrationResult(Resource state) {
        RegistrationResultState registrationResultState = new RegistrationResultState();
        Resource result = null;

        // The two branches differ only in title, subtitle and the two drawables; both hand the
        // same okButton to the dialog as its state, and the dialog is the only way to reach the
        // button, since the state has no getter for it.
        if (state.status == Resource.ResourceStatus.SUCCESS) {
            StyleState.StyleBuilder builder = new StyleState.StyleBuilder();
            builder.setFirstText(MainApplication.getInstance().getString(R.string.registration_success_title));
            // Drawables are loaded with the application context through ContextCompat, so they
            // resolve against the application's theme and resources, not an activity's.
            builder.setSecondDrawable(ContextCompat.getDrawable(MainApplication.getInstance(), R.drawable.ic_ok));
            builder.setFirstDrawable(ContextCompat.getDrawable(MainApplication.getInstance(), R.drawable.perfetto));
            builder.setSecondText(MainApplication.getInstance().getString(R.string.registration_success_subtitle));
            builder.setState(registrationResultState.okButton);
            registrationResultState.resultDialog = builder.build();
        } else if (state.status == Resource.ResourceStatus.FAILED) {
            StyleState.StyleBuilder builder = new StyleState.StyleBuilder();
            builder.setFirstText(MainApplication.getInstance().getString(R.string.registration_fail_title));
            builder.setSecondDrawable(ContextCompat.getDrawable(MainApplication.getInstance(), R.drawable.ic_fail));
            builder.setFirstDrawable(ContextCompat.getDrawable(MainApplication.getInstance(), R.drawable.fail));
            builder.setSecondText(MainApplication.getInstance().getString(R.string.registration_fail_subtitle));
            builder.setState(registrationResultState.okButton);
            registrationResultState.resultDialog = builder.build();
        }

        // The state is wrapped for every status, so observers always receive a
        // RegistrationResultState, even while loading or on any other status.
        result = Resource.copyWith(state, registrationResultState);
        return result;
    }

    @Override
    protected void subscribeActions() {
        attach(registrationAction);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    public LiveData<Resource<RegistrationResultState>> getRegistrationLiveData() {
        return registrationState;
    }
}
