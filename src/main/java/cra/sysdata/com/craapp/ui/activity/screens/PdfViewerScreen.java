/*
 * Screen built on ContentTemplate that swaps in one anchor on R.id.pdfviewer_root_view, described
 * as content. It chooses container 2 when the device's smallest width is at least 720 dp, and 1
 * otherwise.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import android.app.Activity;

import cra.sysdata.com.craapp.ui.activity.screens.templates.ContentTemplate;
import it.allianz.mycare.R;
import ui.backpress.ScreenComponentAnchor;

public class PdfViewerScreen extends ContentTemplate {

    protected static final ScreenComponentAnchor pdfViewerRootView;

    static {

        pdfViewerRootView = new ScreenComponentAnchor(R.id.pdfviewer_root_view);
        pdfViewerRootView.setDescription("content");

    }

    /**
     * Must stay after the static block that assigns pdfViewerRootView; getAnchors returns this
     * shared array.
     */
    private static final ScreenComponentAnchor[] pdfViewerRootViews = new ScreenComponentAnchor[] { pdfViewerRootView };

    @Override
    protected ScreenComponentAnchor[] getAnchors() {
        return pdfViewerRootViews;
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
