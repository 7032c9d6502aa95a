/*
 * Singleton ActionMapper that hands each resource to
 * AddEditPetVirtualGeofenceViewModel.passThroughThird and then returns that same resource.
 */
package cra.sysdata.com.craapp.viewmodel;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;

public final class PetGeofenceThirdCallback implements ActionRegistry.ActionMapper {
    public static final PetGeofenceThirdCallback INSTANCE = new PetGeofenceThirdCallback();

    private PetGeofenceThirdCallback() {
    }

    @Override
    public final Object map(Object value) {
        // A value that is not a Resource makes this cast throw ClassCastException; any result of
        // the call below is discarded.
        Resource resource = (Resource) value;
        AddEditPetVirtualGeofenceViewModel.passThroughThird(resource);
        return resource;
    }
}
