/*
 * Casts each action input to Resource, hands it to FlowActivityViewModel.passState and returns the
 * same reference; the private constructor leaves INSTANCE as the only instance.
 */
package cra.sysdata.com.craapp.viewmodel;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;

public final class FlowActivityStateMapper implements ActionRegistry.ActionMapper {
    private FlowActivityStateMapper() {
    }

    @Override
    public final Object map(Object input) {
        FlowActivityViewModel.passState((Resource) input);
        return input;
    }

    public static final FlowActivityStateMapper INSTANCE = new FlowActivityStateMapper();
}
