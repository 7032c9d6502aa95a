/*
 * Passes the SessionDataAction result bound to sessionLiveData through unchanged, using one
 * stateless shared instance.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import cra.sysdata.com.craapp.model.AnyValueData;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;

public final class IncidentSessionTransformer implements ActionRegistry.ActionMapper {
    public static final IncidentSessionTransformer INSTANCE = new IncidentSessionTransformer();

    private IncidentSessionTransformer() {
    }

    @Override
    public final Object map(Object resource) {
        // Null passes the cast and returns null, and a value that is not a Resource throws
        // ClassCastException.
        Resource<AnyValueData> sessionLiveData = IncidentDetailFragmentViewModel.unwrapSession((Resource) resource);
        return sessionLiveData;
    }
}
