/*
 * Binds FlowFragment to the content slot inherited from ContentHostEpsilon by registering it once
 * in the constructor.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostEpsilon;
import cra.sysdata.com.craapp.ui.fragment.FlowFragment;

public class AlertTemplate extends ContentHostEpsilon {
    public AlertTemplate(){
        super();
        registerComponent(ContentHostEpsilon.contentSlot, FlowFragment.class);
    }
}
