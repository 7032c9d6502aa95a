/*
 * Hands each Resource output to PetVirtualGeofenceViewModel.identity, then returns the object it
 * received, discarding any value identity returns.
 */
package cra.sysdata.com.craapp.viewmodel;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;

public final class PetVirtualGeofenceHandler implements ActionRegistry.ActionMapper {

    public static final PetVirtualGeofenceHandler INSTANCE = new PetVirtualGeofenceHandler();

    private PetVirtualGeofenceHandler() { }

    @Override public final Object map(Object output) {
        // Non-Resource output throws ClassCastException here; null passes the cast.
        Resource resource = (Resource) output;
        PetVirtualGeofenceViewModel.identity(resource);
        return resource;
    }
}
