/*
 * Registers NaturalDisasterSolutionsFragment as the component of the content slot inherited from
 * ContentHostKappa, once, when the template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostKappa;
import cra.sysdata.com.craapp.ui.fragment.solutions.NaturalDisasterSolutionsFragment;

public class ClipTemplate extends ContentHostKappa {
    public ClipTemplate(){
        super();
        registerComponent(ContentHostKappa.contentSlot, NaturalDisasterSolutionsFragment.class);
    }
}
