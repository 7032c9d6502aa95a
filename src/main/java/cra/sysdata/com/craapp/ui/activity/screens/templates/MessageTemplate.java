/*
 * Binds HomeSensorFragment to the content slot inherited from ContentHostEta by registering it in
 * the constructor.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostEta;
import cra.sysdata.com.craapp.ui.fragment.HomeSensorFragment;

public class MessageTemplate extends ContentHostEta {
    public MessageTemplate(){
        super();
        registerComponent(ContentHostEta.contentSlot, HomeSensorFragment.class);
    }
}
