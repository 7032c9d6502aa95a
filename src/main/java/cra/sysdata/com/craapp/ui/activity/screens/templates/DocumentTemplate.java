/*
 * Registers IncidentDetailFragment as the component of the content slot inherited from
 * ContentHostLambda when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostLambda;
import cra.sysdata.com.craapp.ui.fragment.IncidentDetailFragment;

public class DocumentTemplate extends ContentHostLambda {
    public DocumentTemplate(){
        super();
        registerComponent(ContentHostLambda.contentSlot, IncidentDetailFragment.class);
    }
}
