/*
 * Gives the screen one anchor on R.id.container and selects container 2 on devices at least 720 dp
 * wide on their shorter side, and 1 below that.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import android.app.Activity;

import ui.backpress.ScreenComponentAnchor;
import it.allianz.mycare.R;
import ui.backpress.ScreenComponentManager;

public class ContentLayoutScreenD extends ScreenComponentManager {

    /**
     * Set once in the static block before contentViews is built, then shared by every instance.
     */
    protected static final ScreenComponentAnchor contentView;

    static {

        contentView = new ScreenComponentAnchor(R.id.container);
        contentView.setDescription("content");

    }

    private static final ScreenComponentAnchor[] contentViews = new ScreenComponentAnchor[] { contentView };

    @Override
    protected ScreenComponentAnchor[] getAnchors() {
        return contentViews;
    }

    @Override
    protected int getContainerId(Activity hostingActivity) {
        if (hostingActivity.getResources().getConfiguration().smallestScreenWidthDp >= 720) {
            return 2;
        } else {
            return 1;
        }
    }

}
