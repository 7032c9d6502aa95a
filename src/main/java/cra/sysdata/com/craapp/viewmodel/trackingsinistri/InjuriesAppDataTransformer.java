/*
 * Passes the GetSessionUserUseCase result bound to appDataLiveData in InjuriesViewModel through
 * unchanged, as a stateless singleton.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import cra.sysdata.com.craapp.model2.AppData;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;

public final class InjuriesAppDataTransformer implements ActionRegistry.ActionMapper {
    public static final InjuriesAppDataTransformer INSTANCE = new InjuriesAppDataTransformer();

    private InjuriesAppDataTransformer() {
    }

    @Override
    public final Object map(Object resource) {
        // Null comes back null; anything other than a Resource throws ClassCastException.
        Resource<AppData> appDataLiveData = InjuriesViewModel.unwrapAppData((Resource) resource);
        return appDataLiveData;
    }
}
