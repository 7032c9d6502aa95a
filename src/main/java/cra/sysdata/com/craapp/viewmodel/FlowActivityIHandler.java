/*
 * Hands each Resource output to FlowActivityViewModel.passStateI, then returns that same object
 * unchanged through the singleton INSTANCE.
 */
package cra.sysdata.com.craapp.viewmodel;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;

public final class FlowActivityIHandler implements ActionRegistry.ActionMapper {

    public static final FlowActivityIHandler INSTANCE = new FlowActivityIHandler();

    private FlowActivityIHandler() { }

    @Override public final Object map(Object output) {
        // Non-Resource output throws ClassCastException here; null passes the cast.
        Resource resource = (Resource) output;
        FlowActivityViewModel.passStateI(resource);
        return resource;
    }
}
