/*
 * Binds ProfileFragment to the content slot inherited from ContentHostAlpha by registering it in
 * the constructor.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostAlpha;
import cra.sysdata.com.craapp.ui.fragment.ProfileFragment;

public class SettingsTemplate extends ContentHostAlpha {
    public SettingsTemplate(){
        super();
        registerComponent(ContentHostAlpha.contentSlot, ProfileFragment.class);
    }
}
