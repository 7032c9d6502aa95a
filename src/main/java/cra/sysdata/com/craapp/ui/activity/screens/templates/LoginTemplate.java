/*
 * Registers ScheduleSuccessFragment as the component for the content view inherited from
 * ContentLayoutScreenG when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenG;
import cra.sysdata.com.craapp.ui.fragment.ScheduleSuccessFragment;

public class LoginTemplate extends ContentLayoutScreenG {
    public LoginTemplate(){
        super();
        registerComponent(ContentLayoutScreenG.contentView, ScheduleSuccessFragment.class);
    }
}
