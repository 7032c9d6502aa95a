/*
 * Casts each action input to Resource, hands it to FlowActivityViewModel.passValue and returns the
 * same reference; the private constructor leaves INSTANCE as the only instance.
 */
package cra.sysdata.com.craapp.viewmodel;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;

public final class FlowActivityValueMapper implements ActionRegistry.ActionMapper {
    private FlowActivityValueMapper() {
    }

    @Override
    public final Object map(Object input) {
        FlowActivityViewModel.passValue((Resource) input);
        return input;
    }

    public static final FlowActivityValueMapper INSTANCE = new FlowActivityValueMapper();
}
