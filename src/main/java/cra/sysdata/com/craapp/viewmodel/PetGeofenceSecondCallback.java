/*
 * Singleton ActionMapper that hands each resource to
 * AddEditPetVirtualGeofenceViewModel.passThroughSecond and then returns that same resource.
 */
package cra.sysdata.com.craapp.viewmodel;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;

public final class PetGeofenceSecondCallback implements ActionRegistry.ActionMapper {
    public static final PetGeofenceSecondCallback INSTANCE = new PetGeofenceSecondCallback();

    private PetGeofenceSecondCallback() {
    }

    @Override
    public final Object map(Object value) {
        // A value that is not a Resource makes this cast throw ClassCastException; any result of
        // the call below is discarded.
        Resource resource = (Resource) value;
        AddEditPetVirtualGeofenceViewModel.passThroughSecond(resource);
        return resource;
    }
}
