/*
 * Builds an Intent that opens SDModalActivity from the given activity, with no extras or flags
 * added.
 */
package cra.sysdata.com.craapp.model.item;

import android.content.Intent;

import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.SDModalActivity;

public class ModalIntentFactory {

    public static Intent createIntent(BaseCraActivity context) {
        return new Intent(context, SDModalActivity.class);
    }

}
