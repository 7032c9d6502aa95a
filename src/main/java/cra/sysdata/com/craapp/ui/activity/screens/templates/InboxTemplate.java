/*
 * Registers RegistrationResultFragment as the component of the content slot inherited from
 * ContentHostDelta when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostDelta;
import cra.sysdata.com.craapp.ui.fragment.RegistrationResultFragment;

public class InboxTemplate extends ContentHostDelta {
    public InboxTemplate(){
        super();
        registerComponent(ContentHostDelta.contentSlot, RegistrationResultFragment.class);
    }
}
