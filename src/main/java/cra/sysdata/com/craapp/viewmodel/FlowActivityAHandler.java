/*
 * Hands each Resource output to FlowActivityViewModel.passStateA, then returns that same object
 * unchanged through the singleton INSTANCE.
 */
package cra.sysdata.com.craapp.viewmodel;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;

public final class FlowActivityAHandler implements ActionRegistry.ActionMapper {

    public static final FlowActivityAHandler INSTANCE = new FlowActivityAHandler();

    private FlowActivityAHandler() { }

    @Override public final Object map(Object output) {
        // Non-Resource output throws ClassCastException here; null passes the cast.
        Resource resource = (Resource) output;
        FlowActivityViewModel.passStateA(resource);
        return resource;
    }
}
