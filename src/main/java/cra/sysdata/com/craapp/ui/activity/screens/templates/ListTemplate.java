/*
 * Registers PetVirtualGeofenceFragment as the component for the content view inherited from
 * ContentLayoutScreenH when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenH;
import cra.sysdata.com.craapp.ui.fragment.PetVirtualGeofenceFragment;

public class ListTemplate extends ContentLayoutScreenH {
    public ListTemplate(){
        super();
        registerComponent(ContentLayoutScreenH.contentView, PetVirtualGeofenceFragment.class);
    }
}
