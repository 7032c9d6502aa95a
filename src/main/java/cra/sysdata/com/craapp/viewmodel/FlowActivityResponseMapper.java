/*
 * Casts each action input to Resource, hands it to FlowActivityViewModel.passResponse and returns
 * the same reference; the private constructor leaves INSTANCE as the only instance.
 */
package cra.sysdata.com.craapp.viewmodel;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;

public final class FlowActivityResponseMapper implements ActionRegistry.ActionMapper {
    private FlowActivityResponseMapper() {
    }

    @Override
    public final Object map(Object input) {
        FlowActivityViewModel.passResponse((Resource) input);
        return input;
    }

    public static final FlowActivityResponseMapper INSTANCE = new FlowActivityResponseMapper();
}
