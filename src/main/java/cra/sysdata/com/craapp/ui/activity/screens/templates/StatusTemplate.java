/*
 * Registers FamilySolutionsFragment as the component of the content slot inherited from
 * ContentHostGamma when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostGamma;
import cra.sysdata.com.craapp.ui.fragment.solutions.FamilySolutionsFragment;

public class StatusTemplate extends ContentHostGamma {
    public StatusTemplate(){
        super();
        registerComponent(ContentHostGamma.contentSlot, FamilySolutionsFragment.class);
    }
}
