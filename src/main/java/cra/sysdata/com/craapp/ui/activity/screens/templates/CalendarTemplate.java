/*
 * Registers CameraWifiConfigFragment as the component for the content view inherited from
 * ContentLayoutScreenC, once, when the template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenC;
import cra.sysdata.com.craapp.ui.fragment.CameraWifiConfigFragment;

public class CalendarTemplate extends ContentLayoutScreenC {
    public CalendarTemplate(){
        super();
        registerComponent(ContentLayoutScreenC.contentView, CameraWifiConfigFragment.class);
    }
}
