/*
 * Registers CyberRiskSolutionsFragment as the component for the content view inherited from
 * ContentLayoutScreenE, once, when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenE;
import cra.sysdata.com.craapp.ui.fragment.solutions.CyberRiskSolutionsFragment;

public class SearchTemplate extends ContentLayoutScreenE {
    public SearchTemplate(){
        super();
        registerComponent(ContentLayoutScreenE.contentView, CyberRiskSolutionsFragment.class);
    }
}
