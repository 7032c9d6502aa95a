/*
 * Exposes two LiveData streams for a report details screen: the currently selected report from
 * GetCurrentReportUseCase and the workflow state from FnolWorkflowUseCase. The constructor builds
 * one ActionRegistry per use case and binds each to its LiveData through a pass-through mapper
 * singleton. registerActions then hands both registries to the base class. Only the details action
 * has an argument builder here.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import cra.sysdata.com.craapp.model.TargetParcel;
import cra.sysdata.com.craapp.usecase.claims.GetCurrentReportUseCase;
import cra.sysdata.com.craapp.fnol.FnolWorkflowUseCase;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class DettagliSegnalazioneFragmentViewModel extends BaseViewModel {

    /**
     * Field initializers run before the constructor body, so both LiveData objects already exist
     * when bind receives them.
     */
    private final MutableLiveData<Resource<TargetParcel>> selectedLiveData = new MutableLiveData<>();

    private final MutableLiveData<Resource<FnolWorkflowUseCase.FnolWorkflowState>> detailsLiveData = new MutableLiveData<>();

    @ActionTrigger(actions = "RETRIEVE_SELECTED_SEGNALAZIONE")
    private final ActionRegistry retrieveSelectedAction;

    @ActionTrigger(actions = "GET_DETTAGLI_SEGNALAZIONE")
    private final ActionRegistry getDettagliAction;

    public DettagliSegnalazioneFragmentViewModel() {
        ActionRegistry.Builder selectedBuilder = ActionRegistry.builder(GetCurrentReportUseCase.class);
        selectedBuilder.bind(selectedLiveData, DettagliSelectedTransformer.INSTANCE);
        retrieveSelectedAction = selectedBuilder.build();

        ActionRegistry.Builder detailsBuilder = ActionRegistry.builder(FnolWorkflowUseCase.class);
        detailsBuilder.bind(detailsLiveData, DettagliDetailsTransformer.INSTANCE);
        getDettagliAction = detailsBuilder.build();
    }

    @Override
    protected void registerActions() {
        addActions(retrieveSelectedAction, getDettagliAction);
    }

    /**
     * Identity helpers called by the two mapper classes; they return the argument untouched and
     * only give the raw Resource its element type.
     */
    static Resource<TargetParcel> unwrapSelected(Resource<TargetParcel> x) {
        return x;
    }

    static Resource<FnolWorkflowUseCase.FnolWorkflowState> unwrapDetails(Resource<FnolWorkflowUseCase.FnolWorkflowState> x) {
        return x;
    }

    @ActionParams(actionName = "GET_DETTAGLI_SEGNALAZIONE")
    public Bundle preparePutDettagliSegnalazioneAction(String string, boolean val) {
        return FnolWorkflowUseCase.newArguments(string, val);
    }

    public MutableLiveData<Resource<FnolWorkflowUseCase.FnolWorkflowState>> getDetailsLiveData() {
        return detailsLiveData;
    }

    public MutableLiveData<Resource<TargetParcel>> getSelectedLiveData() {
        return selectedLiveData;
    }
}
