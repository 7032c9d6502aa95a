/*
 * Binds LoginFragment to the content slot inherited from ContentHostTheta by registering it in the
 * constructor.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostTheta;
import cra.sysdata.com.craapp.ui.fragment.LoginFragment;

public class FeedTemplate extends ContentHostTheta {
    public FeedTemplate(){
        super();
        registerComponent(ContentHostTheta.contentSlot, LoginFragment.class);
    }
}
