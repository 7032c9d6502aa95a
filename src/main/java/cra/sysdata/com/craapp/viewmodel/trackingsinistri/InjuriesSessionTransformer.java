/*
 * Passes the PutSessionAction result bound to sessionLiveData in InjuriesViewModel through
 * unchanged, as a stateless singleton.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import cra.sysdata.com.craapp.model.FlagData;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;

public final class InjuriesSessionTransformer implements ActionRegistry.ActionMapper {
    public static final InjuriesSessionTransformer INSTANCE = new InjuriesSessionTransformer();

    private InjuriesSessionTransformer() {
    }

    @Override
    public final Object map(Object resource) {
        // Null comes back null; a non-Resource input throws ClassCastException.
        Resource<FlagData> sessionLiveData = InjuriesViewModel.unwrapSession((Resource) resource);
        return sessionLiveData;
    }
}
