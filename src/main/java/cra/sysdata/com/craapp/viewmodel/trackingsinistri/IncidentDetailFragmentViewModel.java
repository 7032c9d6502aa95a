/*
 * Backs an incident detail screen with two LiveData streams: session data from SessionDataAction
 * and incident detail from RetrieveIncidentDetailUseCase. The constructor builds one
 * ActionRegistry per use case and binds it to its LiveData through a pass-through mapper.
 * registerActions then passes both registries to the base class. The two @ActionParams methods
 * turn a caller's model object into the Bundle for the action of the same name.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.zennevia.extmodule_network_aznow.model.Incident;

import cra.sysdata.com.craapp.model.AnyValueData;
import cra.sysdata.com.craapp.model.NamedClassRef;
import cra.sysdata.com.craapp.model.NetworkSession;
import cra.sysdata.com.craapp.usecase.claims.RetrieveIncidentDetailUseCase;
import cra.sysdata.com.craapp.usecase.session.SessionDataAction;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class IncidentDetailFragmentViewModel extends BaseViewModel {

    /**
     * Assigned by field initializers, which run before the constructor body, so bind receives
     * non-null objects.
     */
    private final MutableLiveData<Resource<AnyValueData>> sessionLiveData = new MutableLiveData<>();

    private final MutableLiveData<Resource<NetworkSession>> incidentDetailLiveData = new MutableLiveData<>();

    @ActionTrigger(actions = "GET_SESSION_DATA")
    private final ActionRegistry sessionAction;

    @ActionTrigger(actions = "RETRIEVE_INCIDENT_DETAIL")
    private final ActionRegistry incidentDetailAction;

    public IncidentDetailFragmentViewModel() {
        ActionRegistry.Builder sessionBuilder = ActionRegistry.builder(SessionDataAction.class);
        sessionBuilder.bind(sessionLiveData, IncidentSessionTransformer.INSTANCE);
        sessionAction = sessionBuilder.build();

        ActionRegistry.Builder incidentDetailBuilder = ActionRegistry.builder(RetrieveIncidentDetailUseCase.class);
        incidentDetailBuilder.bind(incidentDetailLiveData, IncidentDetailTransformer.INSTANCE);
        incidentDetailAction = incidentDetailBuilder.build();
    }

    /**
     * Identity helpers used by IncidentSessionTransformer and IncidentDetailTransformer to give
     * the raw Resource its element type without changing it.
     */
    static Resource<AnyValueData> unwrapSession(Resource<AnyValueData> x) {
        return x;
    }

    static Resource<NetworkSession> unwrapIncidentDetail(Resource<NetworkSession> x) {
        return x;
    }

    @Override
    protected void registerActions() {
        addActions(sessionAction, incidentDetailAction);
    }

    /**
     * Copies title and value type from the reference into the SessionDataAction arguments; a null
     * ref throws NullPointerException.
     */
    @ActionParams(actionName = "GET_SESSION_DATA")
    public Bundle prepareGetSessionAction(NamedClassRef ref) {
        return SessionDataAction.createArguments(ref.getTitle(), ref.getValueType());
    }

    /**
     * Passes six incident fields positionally, so their order must match createArguments; a null
     * incident throws NullPointerException.
     */
    @ActionParams(actionName = "RETRIEVE_INCIDENT_DETAIL")
    public Bundle prepareRetrieveIncidentDetailAction(Incident incident) {
        return RetrieveIncidentDetailUseCase.createArguments(incident.getIncident(), incident.getCompanyCode(), incident.getPolicyNumber(), incident.getEventDate(), incident.getStatus(), incident.getObject());
    }

    public MutableLiveData<Resource<AnyValueData>> getSessionLiveData() {
        return sessionLiveData;
    }

    public MutableLiveData<Resource<NetworkSession>> getIncidentDetailLiveData() {
        return incidentDetailLiveData;
    }
}
