/*
 * Registers TrackingRecapFragment as the component of the content slot inherited from
 * ContentHostLambda when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostLambda;
import cra.sysdata.com.craapp.ui.fragment.TrackingRecapFragment;

public class ShareTemplate extends ContentHostLambda {
    public ShareTemplate(){
        super();
        registerComponent(ContentHostLambda.contentSlot, TrackingRecapFragment.class);
    }
}
