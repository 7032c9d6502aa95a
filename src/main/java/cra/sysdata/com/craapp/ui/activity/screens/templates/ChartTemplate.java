/*
 * Registers CameraWifiOutroFragment as the component for the content view inherited from
 * ContentLayoutScreenC when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenC;
import cra.sysdata.com.craapp.ui.fragment.CameraWifiOutroFragment;

public class ChartTemplate extends ContentLayoutScreenC {
    public ChartTemplate(){
        super();
        registerComponent(ContentLayoutScreenC.contentView, CameraWifiOutroFragment.class);
    }
}
