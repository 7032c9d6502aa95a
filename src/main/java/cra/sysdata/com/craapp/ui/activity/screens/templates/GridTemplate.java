/*
 * Registers CameraWifiReConfigIntroFragment as the component for the content view inherited from
 * ContentLayoutScreenC, once, when the template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenC;
import cra.sysdata.com.craapp.ui.fragment.CameraWifiReConfigIntroFragment;

public class GridTemplate extends ContentLayoutScreenC {
    public GridTemplate(){
        super();
        registerComponent(ContentLayoutScreenC.contentView, CameraWifiReConfigIntroFragment.class);
    }
}
