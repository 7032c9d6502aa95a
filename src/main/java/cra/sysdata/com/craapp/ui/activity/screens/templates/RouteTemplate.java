/*
 * Binds PetFragment to the content view inherited from ContentLayoutScreenH by registering it in
 * the constructor.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenH;
import cra.sysdata.com.craapp.ui.fragment.PetFragment;

public class RouteTemplate extends ContentLayoutScreenH {
    public RouteTemplate(){
        super();
        registerComponent(ContentLayoutScreenH.contentView, PetFragment.class);
    }
}
