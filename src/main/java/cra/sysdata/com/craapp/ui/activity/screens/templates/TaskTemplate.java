/*
 * Registers OnBoardingSuccessFragment as the component for the content view inherited from
 * ContentLayoutScreenA when the template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenA;
import cra.sysdata.com.craapp.ui.fragment.OnBoardingSuccessFragment;

public class TaskTemplate extends ContentLayoutScreenA {
    public TaskTemplate(){
        super();
        registerComponent(ContentLayoutScreenA.contentView, OnBoardingSuccessFragment.class);
    }
}
