/*
 * Supplies the technical support card. On onAttached it runs RetrieveAppConfigUseCase and maps the
 * result into a TechnicalSupportState that holds the fetched Config as contact, alongside a
 * prebuilt call button. The state is published on supportResult for the card to observe.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.ProgressState;

import cra.sysdata.com.craapp.MainApplication;

import it.allianz.mycare.R;

import cra.sysdata.com.craapp.n.sensor.RetrieveAppConfigUseCase;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class TechnicalSupportCardViewModel extends BaseViewModel {

    /**
     * AlertPromptViewModel's attachCall uses the same action name, onAttached.
     */
    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry supportCall;
    private final MutableLiveData<Resource<TechnicalSupportState>> supportResult = new MutableLiveData<>();


    public TechnicalSupportCardViewModel() {
        ActionRegistry.Builder builder;

        builder = ActionRegistry.builder(RetrieveAppConfigUseCase.class);
        builder.bind(supportResult, (ActionRegistry.ActionMapper<Resource, Resource>) resource -> {
            TechnicalSupportState result = new TechnicalSupportState();
            // On any status other than SUCCESS, or with null data, contact stays null while the
            // call button is still present, so observers must handle a null contact.
            if (resource.status == Resource.ResourceStatus.SUCCESS
                    && resource.data != null) {
                result.contact = (RetrieveAppConfigUseCase.Config) resource.data;
            }
            return Resource.copyWith(resource, result);
        });
        supportCall = builder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }


    @Override
    protected void initActions() {
        addActions(supportCall);
    }

    public LiveData<Resource<TechnicalSupportState>> getSupportResult() {
        return supportResult;
    }



    /**
     * Every instance gets a visible call button labelled with the technical-support call string;
     * only contact depends on the use-case result.
     */
    public static class TechnicalSupportState {

        private ProgressState callButton;

        private RetrieveAppConfigUseCase.Config contact;

        TechnicalSupportState() {
            ProgressState.Builder builder = new ProgressState.Builder();
            builder.withVisible(true);
            builder.withLabel(MainApplication.getInstance()
                    .getString(R.string.alarm_card_call_technical_support));
            // The tel drawable resource id is passed through withDuration as it stands.
            builder.withDuration(R.drawable.tel);
            callButton = builder.build();
        }

        public RetrieveAppConfigUseCase.Config getContact() {
            return contact;
        }

        public ProgressState getCallButton() {
            return callButton;
        }
    }
}
