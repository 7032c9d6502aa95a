/*
 * Shows a PDF inside PDFViewerActivity with a MuPDF ReaderView and a header that slides in and
 * out. onViewCreated posts a permission check. When permission is granted, either at once or later
 * through the FlagAndCount event, loadPendingDocument schedules openDocument. openDocument
 * resolves an asset or file URI and opens the core. It then asks for a password when one is needed
 * and drops documents with no pages, before initReader builds the reader. showHeader and
 * hideHeader share the headerAnimating flag. The core is released in onDestroy.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.PageAdapter;
import com.artifex.mupdfdemo.ReaderView;

import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.PDFViewerActivity;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.utils.AnimationDurations;
import cra.sysdata.com.craapp.utils.DisplayUtils;
import cra.sysdata.com.craapp.utils.FileUtils;
import cra.sysdata.com.craapp.utils.PdfDocumentLoader;

import bus.annotation.Produce;

import it.allianz.mycare.R;

import java.io.File;
import java.io.IOException;

import logging.api.AppLogger;
import logging.api.AppLoggerFactory;

/**
 * Handle PDF display
 */
public class PdfViewerFragment extends AnimatedListFragment implements View.OnClickListener
{
	private static final AppLogger LOG = AppLoggerFactory.getLogger(PdfViewerFragment.class);
	/**
	 * Null until a document opens, and set back to null for a zero‑page document or on destroy;
	 * initReader does nothing while it is null.
	 */
	private MuPDFCore pdfCore;

	private ReaderView readerView;
	private View headerShadowView;
	private ImageButton backButton;
	private ViewGroup viewerContainer;
	private EditText passwordField;
	private TextView titleView;
	private View headerView;
	private String title;
	private String fileName;
	/**
	 * Set true by every start listener and false by every end listener; showHeader and hideHeader
	 * do nothing while it is true.
	 */
	private boolean headerAnimating = false;
	/**
	 * Last page index passed to onMoveToChild; a toast appears only when a new index differs from
	 * this one.
	 */
	private int currentPage = 1;
	/**
	 * Kept so that the previous page toast can be cancelled before the next one is shown, which
	 * stops toasts from queuing while paging fast.
	 */
	private Toast pageToast;

	private void initReader() {
		// Needs both an opened core and a created view, because the reader is added to
		// viewerContainer.
		if (pdfCore != null && getView() != null) {
			readerView = new ReaderView(getContext()) {
				@Override
				protected void onMoveToChild(int page) {
					if (pdfCore == null)
						return;

					LOG.debug("onMoveToChild. \"page\": " + page);

					// The toast label is one‑based: index 0 shows "Page 1", index 4 shows "Page
					// 5".
					if (currentPage != page) {
						String pageText = String.valueOf(TextUtils.concat("Page ", String.valueOf(page + 1)));
						if (pageToast != null) {
							pageToast.cancel();
						}

						pageToast = Toast.makeText(getContext(), pageText, Toast.LENGTH_SHORT);
						pageToast.show();
					}

					currentPage = page;

					super.onMoveToChild(page);
				}


				@Override
				public boolean onScale(ScaleGestureDetector d) {
					// A pinch gesture always hides the header rather than toggling it.
					hideHeader();
					return super.onScale(d);
				}

				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					toggleHeader();
					return super.onSingleTapUp(e);
				}
			};

			readerView.setAdapter(new PageAdapter(getContext(), pdfCore));
			viewerContainer.addView(readerView);

			// The activity's title is preferred; the file name is the fallback, and when both are
			// empty the layout's own text stays.
			if (!TextUtils.isEmpty(title)) {
				titleView.setText(title);
			}
			else if (!TextUtils.isEmpty(fileName)) {
				titleView.setText(fileName);
			}

			// Three seconds after the reader appears the header toggles once; toggleHeaderIfAdded
			// skips this if the fragment was removed in the meantime.
			headerView.postDelayed(() -> this.toggleHeaderIfAdded(), 3000);
		}
	}


	private PDFViewerActivity getPdfActivity() {

		if (hasActivity()) {
			return (PDFViewerActivity) getActivity();
		}
		else {
			return null;
		}
	}

	/**
	 * Sets an absolute translation, so calling it again does not move the header further. With a
	 * 56 px action bar the header and its shadow both end at translationY -56.
	 */
	private void hideHeader() {

		if (!headerAnimating) {

			float actionBarHeight = DisplayUtils.getThemeDimension(getContext(), R.attr.actionBarSize);

			headerView.animate()
			          .translationY(-1.0f * actionBarHeight)
			          .setDuration(150)
			          .setInterpolator(new AccelerateInterpolator())
			          .setListener(new AnimatorListenerAdapter() {
				          @Override
				          public void onAnimationEnd(Animator animation) {
					          super.onAnimationEnd(animation);
					          headerAnimating = false;
				          }

				          @Override
				          public void onAnimationStart(Animator animation) {
					          super.onAnimationStart(animation);
					          headerAnimating = true;
				          }
			          })
			          .start();

			// The shadow moves in step with the header and uses the same flag, so either running
			// animation blocks a new show or hide.
			headerShadowView.animate()
			          .translationY(-1.0f * actionBarHeight)
			          .setDuration(150)
			          .setInterpolator(new AccelerateInterpolator())
			          .setListener(new AnimatorListenerAdapter() {
				          @Override
				          public void onAnimationEnd(Animator animation) {
					          super.onAnimationEnd(animation);
					          headerAnimating = false;
				          }

				          @Override
				          public void onAnimationStart(Animator animation) {
					          super.onAnimationStart(animation);
					          headerAnimating = true;
				          }
			          })
			          .start();
		}
	}

	private void loadPendingDocument() {

		// Assumes the fragment is attached, since getPdfActivity is used without a null check.
		final String loc = getPdfActivity().getFilePath();

		// Only the first successful call opens anything. Once pdfCore is set, later permission
		// events do nothing.
		if (pdfCore == null && !TextUtils.isEmpty(loc)) {
			// Opening waits for the long animation duration, so the screen transition can finish
			// first.
			getView().postDelayed(() -> openDocument(loc), AnimationDurations.getLongAnimTime());


		}
	}

	private void toggleHeaderIfAdded() {

		if (isAdded()) {
			toggleHeader();
		}
	}

	private void openDocument(String loc) {

		if (hasActivity()) {
			Uri uri = null;

			try {

				// Assets and plain files are turned into URIs in different ways; an IOException
				// leaves uri null and leads to the warning dialog below.
				if (getPdfActivity().isAssetFile()) {
					LOG.debug("Loading file from assets" + loc);
					uri = FileUtils.getAssetPdfUri(getContext(), loc);
				}
				else {
					LOG.debug("Loading file " + loc);
					uri = FileUtils.getFileUri(new File(loc));
				}

			}
			catch (IOException e) {
				LOG.error("Error during reading pdf file", e);
			}

			if (uri != null) {

				this.title = getPdfActivity().getFileTitle();
				this.fileName = FileUtils.getFileName(uri.getPath());

				LOG.info("URI to open is: " + uri);
				// The decoded path is used when there is one; a URI without a path falls back to
				// its full string form.
				String path = Uri.decode(uri.getEncodedPath());
				if (path == null) {
					path = uri.toString();
				}

				pdfCore = PdfDocumentLoader.openDocument(getContext(), path);

				// Returns before the page count is checked; after a correct password,
				// onPasswordEntered calls initReader.
				if (pdfCore != null && pdfCore.needsPassword()) {
					showPasswordDialog();
					return;
				}

				if (pdfCore != null) {

					// A document with no pages is dropped, so the initReader call that follows
					// does nothing and no reader is shown.
					if (pdfCore.countPages() == 0) {
						pdfCore = null;
					}

				}

				initReader();
			}
			else {
				// Tagged with this class name; closing the dialog reaches
				// onConsumeSDDialogFragmentEvent, which leaves the viewer.
				SDDialogActivity.showDialog(getPdfActivity(), -1, getString(R.string.common_dialog_warning_title), getString(R.string.alert_document_not_available_for_download), null, null, null, 0, 0, PdfViewerFragment.class.getSimpleName(), false);
			}
		}
	}

	private void checkPermissionAndOpen() {

		if (getPdfActivity() != null) {

			// When this returns false, nothing loads here; loading waits for
			// onConsumeUIPermissionGrantedResponseEvent.
			if (getPdfActivity().checkPermission(BaseCraActivity.REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE)) {
				loadPendingDocument();
			}
		}
	}

	private void onPasswordEntered(DialogInterface dialog, int which) {

		// A wrong password opens the dialog again, so the prompt repeats until the password is
		// accepted or cancelled.
		if (pdfCore.authenticatePassword(passwordField.getText()
		                                              .toString())) {
			initReader();
		}
		else {
			showPasswordDialog();
		}

	}

	private void onPasswordCancelled(final DialogInterface dialog, final int which) {
		// Cancelling shows the same warning as an unreadable file; its button click then closes
		// the viewer.
		SDDialogActivity.showDialog(getPdfActivity(), -1, getString(R.string.common_dialog_warning_title), getString(R.string.alert_document_not_available_for_download), null, null, null, 0, 0, PdfViewerFragment.class.getSimpleName(), false);
	}

	/**
	 * Unlike hideHeader, this uses a relative translation. From -56 it adds 56 and returns to 0.
	 * toggleHeader only calls it while translation is negative.
	 */
	private void showHeader() {

		if (!headerAnimating) {

			float actionBarHeight = DisplayUtils.getThemeDimension(getContext(), R.attr.actionBarSize);

			headerView.animate()
			          .translationYBy(actionBarHeight)
			          .setDuration(150)
			          .setInterpolator(new AccelerateInterpolator())
			          .setListener(new AnimatorListenerAdapter() {
				          @Override
				          public void onAnimationEnd(Animator animation) {
					          super.onAnimationEnd(animation);
					          headerAnimating = false;
				          }

				          @Override
				          public void onAnimationStart(Animator animation) {
					          super.onAnimationStart(animation);
					          headerAnimating = true;
				          }
			          })
			          .start();

			headerShadowView.animate()
			          .translationYBy(actionBarHeight)
			          .setDuration(150)
			          .setInterpolator(new AccelerateInterpolator())
			          .setListener(new AnimatorListenerAdapter() {
				          @Override
				          public void onAnimationEnd(Animator animation) {
					          super.onAnimationEnd(animation);
					          headerAnimating = false;
				          }

				          @Override
				          public void onAnimationStart(Animator animation) {
					          super.onAnimationStart(animation);
					          headerAnimating = true;
				          }
			          })
			          .start();
		}
	}

	private void toggleHeader() {

		if (headerView != null) {
			float translation = headerView.getTranslationY();
			// A negative translation means the header is currently hidden above the screen.
			if (translation < 0) {
				showHeader();
			}
			else {
				hideHeader();
			}
		}
	}


	public void showPasswordDialog() {
		FrameLayout frameLayout = new FrameLayout(getContext());
		int padding = getResources().getDimensionPixelSize(R.dimen.abc_dialog_padding_material);
		frameLayout.setPadding(padding, 0, padding, 0);

		// A new field is created for every prompt and replaces the old one, so onPasswordEntered
		// always reads the field of the dialog that is showing.
		passwordField = new EditText(getContext());
		passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordField.setTransformationMethod(new PasswordTransformationMethod());
		frameLayout.addView(passwordField);

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);

		builder.setTitle(getString(R.string.pdfviewer_enter_password));
		builder.setView(frameLayout);

		builder.setPositiveButton(getString(R.string.common_ok), (dialog, which) -> onPasswordEntered(dialog, which));
		builder.setNegativeButton(getString(R.string.common_cancel), (dialog, which) -> onPasswordCancelled(dialog, which));
		builder.show();
	}


	@Override
	public boolean checkOnBackPressed() {

		// A hidden header is removed from the layout and a visible one fades out before the base
		// class handles back.
		if (headerView != null) {
			float translation = headerView.getTranslationY();
			if (translation < 0) {
				headerView.setVisibility(View.GONE);
			}
			else {
				headerView.animate()
				          .alpha(0F);
			}
		}

		return super.checkOnBackPressed();
	}


	@Override
	public void onClick(View view) {
		int id = view.getId();

		// Back button delegates to the activity's back handling
		if (id == R.id.pdfviewer_fragment_header_back_button) {

			// Guards against clicks that arrive after the fragment has been removed.
			if (isAdded()) {
				getPdfActivity().onBackPressed();
			}
		}
		else {
			LOG.warn("No listener attached to view " + view.getId());
		}
	}

	@Produce
	public void onConsumeSDDialogFragmentEvent(final PopupDialogFragment.ButtonClickEvent event) {

		if (event.isTypeOf(PdfViewerFragment.class)) {
			// Any button of a dialog tagged with this class closes the viewer.
			getPdfActivity().onBackPressed();
		}
	}

	@Produce
	public void onConsumeUIPermissionGrantedResponseEvent(final FlagAndCount event) {

		// A disabled flag is ignored, so the document stays unopened when permission is refused.
		if (event.getEnabled()) {
			loadPendingDocument();
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, @androidx.annotation.Nullable final ViewGroup container, @androidx.annotation.Nullable final Bundle savedInstanceState) {
		// With a null parent, the root layout parameters in the XML are not applied while
		// inflating.
		return inflater.inflate(R.layout.pdfviewer_fragment_viewer, null);
	}

	@Override
	public void onViewCreated(final View view, @androidx.annotation.Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		headerView = view.findViewById(R.id.pdfviewer_fragment_header);
		headerShadowView = view.findViewById(R.id.pdfviewer_fragment_header_shadow);
		backButton = view.findViewById(R.id.pdfviewer_fragment_header_back_button);
		titleView = view.findViewById(R.id.pdfviewer_fragment_header_title);
		viewerContainer = view.findViewById(R.id.pdfviewer_fragment_viewer_source);

		backButton.setOnClickListener(this);

		// Posted so that the permission check and any dialog it raises run after the view
		// hierarchy is attached.
		viewerContainer.post(() -> checkPermissionAndOpen());
	}

	@Override
	public void onDestroy() {
		// Frees the core and clears the reference, so the reader's callbacks, which check for
		// null, stop working with it.
		if (pdfCore != null) {
			pdfCore.onDestroy();
			pdfCore = null;
		}
		super.onDestroy();
	}
}
