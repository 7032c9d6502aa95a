/*
 * Registers DisambiguationFragment as the component for the content view inherited from
 * ContentLayoutScreenI when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenI;
import cra.sysdata.com.craapp.ui.fragment.DisambiguationFragment;

public class ProfileTemplate extends ContentLayoutScreenI {
    public ProfileTemplate(){
        super();
        registerComponent(ContentLayoutScreenI.contentView, DisambiguationFragment.class);
    }
}
