/*
 * Registers PersonSolutionsFragment as the component for the content view inherited from
 * ContentLayoutScreenD, once, when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenD;
import cra.sysdata.com.craapp.ui.fragment.solutions.PersonSolutionsFragment;

public class MenuTemplate extends ContentLayoutScreenD {
    public MenuTemplate(){
        super();
        registerComponent(ContentLayoutScreenD.contentView, PersonSolutionsFragment.class);
    }
}
