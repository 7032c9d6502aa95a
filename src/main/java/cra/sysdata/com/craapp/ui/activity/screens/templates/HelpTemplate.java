/*
 * Binds DisclaimerFragment to the content slot inherited from ContentHostTheta by registering it
 * in the constructor.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostTheta;
import cra.sysdata.com.craapp.ui.fragment.DisclaimerFragment;

public class HelpTemplate extends ContentHostTheta {
    public HelpTemplate(){
        super();
        registerComponent(ContentHostTheta.contentSlot, DisclaimerFragment.class);
    }
}
