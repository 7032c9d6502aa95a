/*
 * Casts each action input to Resource, hands it to BaseModuleViewModel.passThroughModule and
 * returns the same reference; the private constructor leaves INSTANCE as the only instance.
 */
package cra.sysdata.com.craapp.viewmodel;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;

public final class BaseModulePassThroughMapper implements ActionRegistry.ActionMapper {
    private BaseModulePassThroughMapper() {
    }

    @Override
    public final Object map(Object input) {
        BaseModuleViewModel.passThroughModule((Resource) input);
        return input;
    }

    public static final BaseModulePassThroughMapper INSTANCE = new BaseModulePassThroughMapper();
}
