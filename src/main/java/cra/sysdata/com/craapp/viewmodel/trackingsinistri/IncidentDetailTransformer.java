/*
 * Passes the RetrieveIncidentDetailUseCase result bound to incidentDetailLiveData through
 * unchanged, using one stateless shared instance.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import cra.sysdata.com.craapp.model.NetworkSession;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;

public final class IncidentDetailTransformer implements ActionRegistry.ActionMapper {
    public static final IncidentDetailTransformer INSTANCE = new IncidentDetailTransformer();

    private IncidentDetailTransformer() {
    }

    @Override
    public final Object map(Object resource) {
        // A null input survives the raw cast and comes back null; a non-Resource value throws
        // ClassCastException.
        Resource<NetworkSession> incidentDetailLiveData = IncidentDetailFragmentViewModel.unwrapIncidentDetail((Resource) resource);
        return incidentDetailLiveData;
    }
}
