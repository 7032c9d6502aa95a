/*
 * Binds PdfViewerFragment to the root view inherited from PdfViewerScreen by registering it in the
 * constructor.
 */
package cra.sysdata.com.craapp.ui.activity.screens.templates;

import cra.sysdata.com.craapp.ui.activity.screens.PdfViewerScreen;
import cra.sysdata.com.craapp.ui.fragment.PdfViewerFragment;

public class ReaderTemplate extends PdfViewerScreen {
    public ReaderTemplate(){
        super();
        registerComponent(PdfViewerScreen.pdfViewerRootView, PdfViewerFragment.class);
    }
}
