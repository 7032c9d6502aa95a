/*
 * Registers DettagliSegnalazioneFragment as the component of the content slot inherited from
 * ContentHostLambda, once, when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostLambda;
import cra.sysdata.com.craapp.ui.fragment.DettagliSegnalazioneFragment;

public class TimelineTemplate extends ContentHostLambda {
    public TimelineTemplate(){
        super();
        registerComponent(ContentHostLambda.contentSlot, DettagliSegnalazioneFragment.class);
    }
}
