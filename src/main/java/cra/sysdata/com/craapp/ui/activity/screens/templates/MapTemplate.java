/*
 * Registers PrivacyPolicyDocumentFragment as the component of the content slot inherited from
 * ContentHostDelta when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostDelta;
import cra.sysdata.com.craapp.ui.fragment.PrivacyPolicyDocumentFragment;

public class MapTemplate extends ContentHostDelta {
    public MapTemplate(){
        super();
        registerComponent(ContentHostDelta.contentSlot, PrivacyPolicyDocumentFragment.class);
    }
}
