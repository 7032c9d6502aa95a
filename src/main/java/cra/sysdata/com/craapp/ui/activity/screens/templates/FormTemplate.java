/*
 * Registers PetSolutionsFragment as the component for the content view inherited from
 * ContentLayoutScreenH when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenH;
import cra.sysdata.com.craapp.ui.fragment.solutions.PetSolutionsFragment;

public class FormTemplate extends ContentLayoutScreenH {
    public FormTemplate(){
        super();
        registerComponent(ContentLayoutScreenH.contentView, PetSolutionsFragment.class);
    }
}
