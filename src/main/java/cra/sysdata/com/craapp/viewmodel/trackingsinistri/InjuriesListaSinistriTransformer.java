/*
 * Passes the RetrieveClaimsUseCase result bound to listaSinistriLiveData in InjuriesViewModel
 * through unchanged, as one stateless shared instance.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import cra.sysdata.com.craapp.model.ItemSet;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;

public final class InjuriesListaSinistriTransformer implements ActionRegistry.ActionMapper {
    public static final InjuriesListaSinistriTransformer INSTANCE = new InjuriesListaSinistriTransformer();

    private InjuriesListaSinistriTransformer() {
    }

    @Override
    public final Object map(Object resource) {
        // Null input returns null, and a non-Resource input throws ClassCastException at the cast.
        Resource<ItemSet> listaSinistriLiveData = InjuriesViewModel.unwrapListaSinistri((Resource) resource);
        return listaSinistriLiveData;
    }
}
