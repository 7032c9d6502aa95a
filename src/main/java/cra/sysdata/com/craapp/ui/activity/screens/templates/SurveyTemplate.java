/*
 * Registers NotificationCenterFragment as the component of the content slot inherited from
 * ContentHostMu when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostMu;
import cra.sysdata.com.craapp.ui.fragment.NotificationCenterFragment;

public class SurveyTemplate extends ContentHostMu {
    public SurveyTemplate(){
        super();
        registerComponent(ContentHostMu.contentSlot, NotificationCenterFragment.class);
    }
}
