/*
 * Binds HomeSensorFragment2 to the content slot inherited from ContentHostZeta by registering it
 * in the constructor.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostZeta;
import cra.sysdata.com.craapp.ui.fragment.HomeSensorFragment2;

public class ContactTemplate extends ContentHostZeta {
    public ContactTemplate(){
        super();
        registerComponent(ContentHostZeta.contentSlot, HomeSensorFragment2.class);
    }
}
