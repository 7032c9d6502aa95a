/*
 * Registers RegistrationFragment as the component of the content slot inherited from
 * ContentHostDelta when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostDelta;
import cra.sysdata.com.craapp.ui.fragment.RegistrationFragment;

public class ReportTemplate extends ContentHostDelta {
    public ReportTemplate(){
        super();
        registerComponent(ContentHostDelta.contentSlot, RegistrationFragment.class);
    }
}
