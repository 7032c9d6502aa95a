/*
 * Shows a PDF inside this activity, or hands it to an external PDF app. The static open call
 * either starts this activity with the path and title as extras, or stores the path in a static
 * field and calls openWithExternalViewer, which reads that field. Because of this, the field must
 * be set before that call. onCreate reads the extras back, strips an asset prefix if present,
 * records whether the file is an asset, and then starts the screen flow through NavigationManager.
 * Later screens read the path, title and asset flag through the public getters.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.MainApplicationProvider;
import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.ui.activity.screens.ViewerGroup;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;

import it.allianz.mycare.R;

import java.io.File;
import java.util.List;

import bus.annotation.Produce;
import navigation.NavigationManager;

public class PDFViewerActivity extends BaseCraActivity {

    /**
     * Carries the path from open to openWithExternalViewer, which takes no path parameter. It is
     * static because openWithExternalViewer is static. Only open assigns it here, so a direct call
     * to openWithExternalViewer depends on an earlier open with the external flag set; a null path
     * would make new File throw.
     */
    private static String pendingFilePath;

    /**
     * Path with the asset prefix removed. It stays null when the extra is missing or empty.
     */
    private String filePath;
    private String title;
    /**
     * True only when the incoming path began with the asset prefix. This lets callers of
     * getFilePath tell the two kinds of path apart.
     */
    private boolean isAssetFile;

    @Override
    protected <T extends ViewDataBinding> T getBinding() {
        // This activity does not use data binding.
        return null;
    }

    /**
     * Opens the given file, either in this activity or in an external viewer.
     *
     * @param activity the parent activity
     * @param filePath the file to open
     * @param title    title of the file
     */
    public static void open(Activity activity, String filePath, String title, boolean isExternalViewer) {

        // In-app viewing passes the path and title as extras, under the same keys that onCreate
        // reads back.
        if (!isExternalViewer) {
            Intent intent = new Intent(activity, PDFViewerActivity.class);
            Bundle bundle = new Bundle(3);
            bundle.putString("PDFViewerActivity.Extra.FilePath", filePath);
            bundle.putString("extra.file.title", title);
            intent.putExtras(bundle);
            ContextCompat.startActivity(activity, intent, null);
        } else {
            // External viewing always requests the specific reader package, so the dialog for a
            // missing package can appear even when another PDF app is installed.
            pendingFilePath = filePath;
            openWithExternalViewer(activity, true);
        }
    }

    /**
     * Builds a view intent for the pending file's content URI and starts it only if some installed
     * activity can handle it. With asAdobeReader true, the intent is pinned to one package; if
     * that package is not installed, a warning dialog is shown and nothing starts. If no activity
     * handles the intent at all, a different warning dialog is shown. Both dialogs pass the same
     * owner string.
     */
    public static void openWithExternalViewer(final Activity activity, boolean asAdobeReader) {

        final File file = new File(pendingFilePath);
        final Uri uri = MainApplicationProvider.getFileUri(file);
        final Intent intent = MainApplicationProvider.createPdfViewIntent(uri);
        final MainApplication app = MainApplication.getInstance();
        final PackageManager packageManager = app.getPackageManager();
        final String warningTitle = app.getString(R.string.common_dialog_warning_title);
        final String proceedLabel = app.getString(R.string.common_proceed);
        final String ignoreLabel = app.getString(R.string.common_ignore);

        // Querying first avoids starting an intent that no activity resolves, which would throw
        // ActivityNotFoundException.
        List<ResolveInfo> matches = packageManager.queryIntentActivities(intent, 0);
        if (matches.size() > 0) {

            // if Adobe Reader, ensure it's installed, else warn and stop
            if (asAdobeReader) {
                try {
                    // getApplicationInfo throws NameNotFoundException when the package is missing,
                    // and that exception is the only install check used here.
                    packageManager.getApplicationInfo("com.adobe.reader", 0);
                    intent.setPackage("com.adobe.reader");
                } catch (PackageManager.NameNotFoundException e) {
                    SDDialogActivity.showDialog((FragmentActivity) activity, -1, warningTitle,
                            app.getString(R.string.pdf_viewer_activity_adobe_reader_not_installed_android), null, proceedLabel, ignoreLabel,
                            0, 0, "ADOBE_READER_NOT_INSTALLED_OWNER", true);
                    return;
                }
            }

            // The URI is registered only on the launch path, never when a warning dialog is shown
            // instead.
            MainApplicationProvider.registerUri(app, uri);
            ContextCompat.startActivity(activity, intent, null);

        } else {
            SDDialogActivity.showDialog((FragmentActivity) activity, -1, warningTitle,
                    app.getString(R.string.pdf_viewer_activity_no_pdf_application_found_android), null, proceedLabel, ignoreLabel,
                    0, 0, "ADOBE_READER_NOT_INSTALLED_OWNER", true);
        }
    }

    public boolean isAssetFile() {
        return isAssetFile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_pdfviewer);

        this.initContainer(R.id.pdfviewer_root_view);
        this.setHasContentPadding(false);
        this.setDoubleTapCheckOnExit(false);

        Intent intent = getIntent();
        if (intent != null) {

            // retrieve the file path, stripping the asset prefix if present
            String filePath = intent.getStringExtra("PDFViewerActivity.Extra.FilePath");
            // A missing or empty path leaves filePath null and isAssetFile false.
            if (!TextUtils.isEmpty(filePath)) {
                if (filePath.startsWith("pdfassets://")) {
                    this.filePath = filePath.substring(12);
                    isAssetFile = true;
                } else {
                    this.filePath = filePath;
                    isAssetFile = false;
                }
            }

            // retrieve the file title, if any
            this.title = intent.getStringExtra("extra.file.title");
        }

        // setup future screens, passing the initial bundle
        NavigationManager.init(this, ViewerGroup.getInstance(), ViewerGroup.screen, savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the whole activity on the root screen; elsewhere it goes back one screen.
        if (NavigationManager.isRootScreen(this) || !NavigationManager.onBackPressed(this)) {
            // supportFinishAfterTransition lets any shared-element exit transition play before the
            // activity finishes.
            supportFinishAfterTransition();
        }
    }

    public String getFileTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override()
    @Produce()
    public void onConsumeUIShowDialogEvent(PopupDialogFragment.PopupDialogArgs args) {
        super.onConsumeUIShowDialogEvent(args);
    }

    @Override()
    @Produce
    public void onConsumeUIPermissionGrantedResponseEvent(FlagAndCount event) {
        super.onConsumeUIPermissionGrantedResponseEvent(event);
    }

    @Override()
    @Produce
    public void onConsumeSDDialogFragmentEvent(PopupDialogFragment.ButtonClickEvent event) {
        super.onConsumeSDDialogFragmentEvent(event);
    }
}
