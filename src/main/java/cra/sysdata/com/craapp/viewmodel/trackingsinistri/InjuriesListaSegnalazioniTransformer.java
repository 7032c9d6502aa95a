/*
 * Passes the RetrieveFnolListUseCase result bound to listaSegnalazioniLiveData in
 * InjuriesViewModel through unchanged, as one stateless shared instance.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import cra.sysdata.com.craapp.model.ItemListResponse;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;

public final class InjuriesListaSegnalazioniTransformer implements ActionRegistry.ActionMapper {
    public static final InjuriesListaSegnalazioniTransformer INSTANCE = new InjuriesListaSegnalazioniTransformer();

    private InjuriesListaSegnalazioniTransformer() {
    }

    @Override
    public final Object map(Object resource) {
        // The raw cast lets null through as null and throws ClassCastException for any
        // non-Resource input.
        Resource<ItemListResponse> listaSegnalazioniLiveData = InjuriesViewModel.unwrapListaSegnalazioni((Resource) resource);
        return listaSegnalazioniLiveData;
    }
}
