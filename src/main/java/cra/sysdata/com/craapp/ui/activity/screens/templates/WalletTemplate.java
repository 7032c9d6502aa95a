/*
 * Registers PetHistoryFragment as the component for the content view inherited from
 * ContentLayoutScreenF when this template is constructed.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentLayoutScreenF;
import cra.sysdata.com.craapp.ui.fragment.PetHistoryFragment;

public class WalletTemplate extends ContentLayoutScreenF {
    public WalletTemplate(){
        super();
        registerComponent(ContentLayoutScreenF.contentView, PetHistoryFragment.class);
    }
}
