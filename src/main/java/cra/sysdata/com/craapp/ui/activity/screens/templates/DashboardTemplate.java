/*
 * Registers DashboardFragment as the component for the content view inherited from
 * ContentLayoutScreenG when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenG;
import cra.sysdata.com.craapp.ui.fragment.DashboardFragment;

public class DashboardTemplate extends ContentLayoutScreenG {
    public DashboardTemplate(){
        super();
        registerComponent(ContentLayoutScreenG.contentView, DashboardFragment.class);
    }
}
