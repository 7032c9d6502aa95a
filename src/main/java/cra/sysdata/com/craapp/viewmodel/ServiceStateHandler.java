package cra.sysdata.com.craapp.viewmodel;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;

public final class ServiceStateHandler implements ActionRegistry.ActionMapper {

    public static final ServiceStateHandler INSTANCE = new ServiceStateHandler();

    private ServiceStateHandler() { }

    /**
     * Any value AppDataViewModel.passThrough returns is discarded; the mapper returns the object it
     * received.
     */
    @Override public final Object map(Object output) {
        Resource resource = (Resource) output;
        AppDataViewModel.passThrough(resource);
        return resource;
    }
}
