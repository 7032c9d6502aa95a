/*
 * Passes the SelectReportUseCase result bound to selectedSegnalazioneLiveData in InjuriesViewModel
 * through unchanged, as one stateless shared instance.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import cra.sysdata.com.craapp.model.CountData;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;

public final class InjuriesSelectedSegnalazioneTransformer implements ActionRegistry.ActionMapper {
    public static final InjuriesSelectedSegnalazioneTransformer INSTANCE = new InjuriesSelectedSegnalazioneTransformer();

    private InjuriesSelectedSegnalazioneTransformer() {
    }

    @Override
    public final Object map(Object resource) {
        // A null input is returned as null, while any non-Resource value throws ClassCastException
        // at the raw cast.
        Resource<CountData> selectedSegnalazioneLiveData = InjuriesViewModel.unwrapSelectedSegnalazione((Resource) resource);
        return selectedSegnalazioneLiveData;
    }
}
