/*
 * Passes the DeleteDraftUseCase result bound to removeWorkflowLiveData in InjuriesViewModel
 * through unchanged, as one stateless shared instance.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import cra.sysdata.com.craapp.model.AttachmentEmpty;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;

public final class InjuriesRemoveWorkflowTransformer implements ActionRegistry.ActionMapper {
    public static final InjuriesRemoveWorkflowTransformer INSTANCE = new InjuriesRemoveWorkflowTransformer();

    private InjuriesRemoveWorkflowTransformer() {
    }

    @Override
    public final Object map(Object resource) {
        // The raw cast returns null for null input and throws ClassCastException for a
        // non-Resource value.
        Resource<AttachmentEmpty> removeWorkflowLiveData = InjuriesViewModel.unwrapRemoveWorkflow((Resource) resource);
        return removeWorkflowLiveData;
    }
}
