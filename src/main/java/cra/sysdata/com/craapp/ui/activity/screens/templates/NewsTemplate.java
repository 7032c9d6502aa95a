/*
 * Registers ForgetPasswordFragment as the component of the content slot inherited from
 * ContentHostTheta when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostTheta;
import cra.sysdata.com.craapp.ui.fragment.ForgetPasswordFragment;

public class NewsTemplate extends ContentHostTheta {
    public NewsTemplate(){
        super();
        registerComponent(ContentHostTheta.contentSlot, ForgetPasswordFragment.class);
    }
}
