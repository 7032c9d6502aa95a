/*
 * Hands each Resource output to FlowActivityViewModel.passStateG, then returns that same object
 * unchanged through the singleton INSTANCE.
 */
package cra.sysdata.com.craapp.viewmodel;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;

public final class FlowActivityGHandler implements ActionRegistry.ActionMapper {

    public static final FlowActivityGHandler INSTANCE = new FlowActivityGHandler();

    private FlowActivityGHandler() { }

    @Override public final Object map(Object output) {
        // Non-Resource output throws ClassCastException here; null passes the cast.
        Resource resource = (Resource) output;
        FlowActivityViewModel.passStateG(resource);
        return resource;
    }
}
