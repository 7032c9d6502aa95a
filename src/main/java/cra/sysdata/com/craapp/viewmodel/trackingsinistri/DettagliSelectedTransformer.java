/*
 * Passes the GetCurrentReportUseCase result bound to selectedLiveData through unchanged, using one
 * stateless shared instance.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import cra.sysdata.com.craapp.model.TargetParcel;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;

public final class DettagliSelectedTransformer implements ActionRegistry.ActionMapper {
    public static final DettagliSelectedTransformer INSTANCE = new DettagliSelectedTransformer();

    private DettagliSelectedTransformer() {
    }

    @Override
    public final Object map(Object resource) {
        // The raw cast accepts null and returns it, while any non-Resource value throws
        // ClassCastException.
        Resource<TargetParcel> selectedLiveData = DettagliSegnalazioneFragmentViewModel.unwrapSelected((Resource) resource);
        return selectedLiveData;
    }
}
