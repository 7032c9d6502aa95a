/*
 * Casts each action input to Resource, hands it to FlowActivityViewModel.passResult and returns
 * the same reference; the private constructor leaves INSTANCE as the only instance.
 */
package cra.sysdata.com.craapp.viewmodel;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;

public final class FlowActivityResultMapper implements ActionRegistry.ActionMapper {
    private FlowActivityResultMapper() {
    }

    @Override
    public final Object map(Object input) {
        FlowActivityViewModel.passResult((Resource) input);
        return input;
    }

    public static final FlowActivityResultMapper INSTANCE = new FlowActivityResultMapper();
}
