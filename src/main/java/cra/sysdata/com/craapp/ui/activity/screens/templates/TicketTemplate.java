/*
 * Registers PetLocalizationFragment as the component for the content view inherited from
 * ContentLayoutScreenH when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenH;
import cra.sysdata.com.craapp.ui.fragment.PetLocalizationFragment;

public class TicketTemplate extends ContentLayoutScreenH {
    public TicketTemplate(){
        super();
        registerComponent(ContentLayoutScreenH.contentView, PetLocalizationFragment.class);
    }
}
