/*
 * Registers ForgetPasswordSuccessFragment as the component of the ContentHostTheta content slot,
 * once, when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostTheta;
import cra.sysdata.com.craapp.ui.fragment.ForgetPasswordSuccessFragment;

public class BrowserTemplate extends ContentHostTheta {
    public BrowserTemplate(){
        super();
        registerComponent(ContentHostTheta.contentSlot, ForgetPasswordSuccessFragment.class);
    }
}
