/*
 * Registers OnBoardingFragment as the component for the content view inherited from
 * ContentLayoutScreenA when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenA;
import cra.sysdata.com.craapp.ui.fragment.OnBoardingFragment;

public class NoteTemplate extends ContentLayoutScreenA {
    public NoteTemplate(){
        super();
        registerComponent(ContentLayoutScreenA.contentView, OnBoardingFragment.class);
    }
}
