/*
 * Gives the inherited screen manager one anchor, tied to R.id.container and labelled "content",
 * and a container id chosen from the device's smallest screen width.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import android.app.Activity;

import it.allianz.mycare.R;
import ui.backpress.ScreenComponentAnchor;
import ui.backpress.ScreenComponentManager;

public class ContentHostAlpha extends ScreenComponentManager
{
    protected final static ScreenComponentAnchor contentSlot;

    static
    {
        contentSlot = new ScreenComponentAnchor( R.id.container);
        contentSlot.setDescription("content");
    }

    /**
     * Static initializers run in text order, so this array is built after the block above has set
     * contentSlot. Declaring it earlier would leave a null inside it.
     */
    private final static ScreenComponentAnchor[] contentSlots =
            new ScreenComponentAnchor[]
                    {
                            contentSlot
                    };

    @Override
    protected ScreenComponentAnchor[] getAnchors() {
        return contentSlots;
    }

    @Override
    protected int getContainerId(Activity activity ) {
        // At 720dp or more this returns 2, so 800dp yields 2, while 600dp falls below the cut and
        // yields 1.
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 720 ? 2 : 1;
    }

}
