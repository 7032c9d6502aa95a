/*
 * Casts each action input to Resource, hands it to FlowActivityViewModel.passOutcome and returns
 * the same reference; the private constructor leaves INSTANCE as the only instance.
 */
package cra.sysdata.com.craapp.viewmodel;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;

public final class FlowActivityOutcomeMapper implements ActionRegistry.ActionMapper {
    private FlowActivityOutcomeMapper() {
    }

    @Override
    public final Object map(Object input) {
        FlowActivityViewModel.passOutcome((Resource) input);
        return input;
    }

    public static final FlowActivityOutcomeMapper INSTANCE = new FlowActivityOutcomeMapper();
}
