/*
 * Registers HomeSolutionsFragment as the component of the content slot inherited from
 * ContentHostEta when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostEta;
import cra.sysdata.com.craapp.ui.fragment.solutions.HomeSolutionsFragment;

public class ScannerTemplate extends ContentHostEta {
    public ScannerTemplate(){
        super();
        registerComponent(ContentHostEta.contentSlot, HomeSolutionsFragment.class);
    }
}
