/*
 * Passes the LoadDraftsUseCase result bound to workflowDraftsLiveData in InjuriesViewModel through
 * unchanged, as one stateless shared instance.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import cra.sysdata.com.craapp.fnol.LoadDraftsUseCase;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;

public final class InjuriesWorkflowDraftsTransformer implements ActionRegistry.ActionMapper {
    public static final InjuriesWorkflowDraftsTransformer INSTANCE = new InjuriesWorkflowDraftsTransformer();

    private InjuriesWorkflowDraftsTransformer() {
    }

    @Override
    public final Object map(Object resource) {
        // The raw cast returns null for null input and throws ClassCastException for anything that
        // is not a Resource.
        Resource<LoadDraftsUseCase.DraftList> workflowDraftsLiveData = InjuriesViewModel.unwrapWorkflowDrafts((Resource) resource);
        return workflowDraftsLiveData;
    }
}
