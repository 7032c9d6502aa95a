/*
 * Registers ScheduleCategoryFragment as the component for the content view inherited from
 * ContentLayoutScreenB, once, when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenB;
import cra.sysdata.com.craapp.ui.fragment.ScheduleCategoryFragment;

public class GalleryTemplate extends ContentLayoutScreenB {
    public GalleryTemplate(){
        super();
        registerComponent(ContentLayoutScreenB.contentView, ScheduleCategoryFragment.class);
    }
}
