/*
 * Binds EventHistoryFragment to the content slot inherited from ContentHostBeta by registering it
 * in the constructor.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.ContentHostBeta;
import cra.sysdata.com.craapp.ui.fragment.EventHistoryFragment;

public class CartTemplate extends ContentHostBeta {
    public CartTemplate(){
        super();
        registerComponent(ContentHostBeta.contentSlot, EventHistoryFragment.class);
    }
}
