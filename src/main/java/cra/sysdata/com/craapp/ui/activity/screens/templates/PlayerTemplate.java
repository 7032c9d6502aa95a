/*
 * Registers SportSolutionsFragment as the component of the content slot inherited from
 * ContentHostIota when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostIota;
import cra.sysdata.com.craapp.ui.fragment.solutions.SportSolutionsFragment;

public class PlayerTemplate extends ContentHostIota {
    public PlayerTemplate(){
        super();
        registerComponent(ContentHostIota.contentSlot, SportSolutionsFragment.class);
    }
}
