/*
 * Hands each Resource output to FlowActivityViewModel.passStateZ, then returns that same object
 * unchanged through the singleton INSTANCE.
 */
package cra.sysdata.com.craapp.viewmodel;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;

public final class FlowActivityZHandler implements ActionRegistry.ActionMapper {

    public static final FlowActivityZHandler INSTANCE = new FlowActivityZHandler();

    private FlowActivityZHandler() { }

    @Override public final Object map(Object output) {
        // Non-Resource output throws ClassCastException here; null passes the cast.
        Resource resource = (Resource) output;
        FlowActivityViewModel.passStateZ(resource);
        return resource;
    }
}
