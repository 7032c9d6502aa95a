/*
 * Hands each Resource output to FlowActivityViewModel.passStateC, then returns that same object
 * unchanged through the singleton INSTANCE.
 */
package cra.sysdata.com.craapp.viewmodel;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;

public final class FlowActivityCHandler implements ActionRegistry.ActionMapper {

    public static final FlowActivityCHandler INSTANCE = new FlowActivityCHandler();

    private FlowActivityCHandler() { }

    @Override public final Object map(Object output) {
        // Non-Resource output throws ClassCastException here; null passes the cast.
        Resource resource = (Resource) output;
        FlowActivityViewModel.passStateC(resource);
        return resource;
    }
}
