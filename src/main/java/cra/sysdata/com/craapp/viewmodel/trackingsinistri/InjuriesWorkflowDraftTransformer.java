/*
 * Passes the DraftLoadUseCase result bound to workflowDraftLiveData in InjuriesViewModel through
 * unchanged, as one stateless shared instance.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import cra.sysdata.com.craapp.model.CodeParcel;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;

public final class InjuriesWorkflowDraftTransformer implements ActionRegistry.ActionMapper {
    public static final InjuriesWorkflowDraftTransformer INSTANCE = new InjuriesWorkflowDraftTransformer();

    private InjuriesWorkflowDraftTransformer() {
    }

    @Override
    public final Object map(Object resource) {
        // Null input returns null, and a non-Resource input throws ClassCastException at the raw
        // cast.
        Resource<CodeParcel> workflowDraftLiveData = InjuriesViewModel.unwrapWorkflowDraft((Resource) resource);
        return workflowDraftLiveData;
    }
}
