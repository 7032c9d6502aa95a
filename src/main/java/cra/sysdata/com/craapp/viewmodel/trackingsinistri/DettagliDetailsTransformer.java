/*
 * Hands the FnolWorkflowUseCase result bound in DettagliSegnalazioneFragmentViewModel through
 * unchanged, using one stateless shared instance.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import cra.sysdata.com.craapp.fnol.FnolWorkflowUseCase;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;

public final class DettagliDetailsTransformer implements ActionRegistry.ActionMapper {
    public static final DettagliDetailsTransformer INSTANCE = new DettagliDetailsTransformer();

    private DettagliDetailsTransformer() {
    }

    @Override
    public final Object map(Object resource) {
        // A null input passes the cast and returns null, while a non-Resource input throws
        // ClassCastException at the cast.
        Resource<FnolWorkflowUseCase.FnolWorkflowState> detailsLiveData = DettagliSegnalazioneFragmentViewModel.unwrapDetails((Resource) resource);
        return detailsLiveData;
    }
}
