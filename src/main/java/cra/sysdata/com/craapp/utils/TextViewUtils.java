/*
 * View and intent helpers: fitting a TextView's text size to its measured box, checking for a PDF
 * viewer, choosing an image directory, opening a URL in a browser and showing a snackbar.
 * autoSizeText drives findTextSize, which binary-searches sizes and asks fitsTextSize whether each
 * one fits.
 */
package cra.sysdata.com.craapp.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;

import it.allianz.mycare.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class TextViewUtils {

    private static final String logTag = TextViewUtils.class.getSimpleName();

    private static HashMap<String, Typeface> typefaceHashMap = new HashMap<>();

    /**
     * Must run after the view is measured, since it reads measured width and height minus compound
     * padding; float bounds are truncated to int and the result is applied in pixels.
     */
    public static void autoSizeText(TextView textView, float minTextSize, float maxTextSizeOriginal) {
        RectF availableSpace = new RectF();
        int deltaContainerWidthFromText;
        int minSize = (int) minTextSize;
        int maxSize = (int) maxTextSizeOriginal;
        availableSpace.bottom = textView.getMeasuredHeight() - textView.getCompoundPaddingBottom() - textView.getCompoundPaddingTop();
        deltaContainerWidthFromText = textView.getMeasuredWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        if (deltaContainerWidthFromText < 0) deltaContainerWidthFromText = 0;
        availableSpace.right = deltaContainerWidthFromText;
        int optimalTextSize = findTextSize(minSize, maxSize, availableSpace, deltaContainerWidthFromText, textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, optimalTextSize);
    }

    private static int findTextSize(int minSize, int maxSize, RectF availableSpace, int deltaContainerWidthFromText, TextView textView) {
        int low = minSize;
        // high starts at maxSize - 1, so maxSize itself is never tried; when minSize is at least
        // maxSize the loop is skipped and minSize is returned.
        int high = maxSize - 1;
        int sizeTest;
        int bestSize = low;

        // binary search for the largest size that fits the available space
        while (low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1, the midpoint.
            sizeTest = low + high >>> 1;
            int fitTest = fitsTextSize(textView, sizeTest, availableSpace, deltaContainerWidthFromText);
            // Example for sizes 10 to 20: 14 fits so low becomes 15, 17 fails so high becomes 16,
            // then 15 and 16 fit, and 16 is returned.
            if (fitTest < 0) {
                bestSize = low;
                low = sizeTest + 1;
            } else if (fitTest > 0) {
                high = sizeTest - 1;
                bestSize = Math.max(high, minSize);
            } else {
                return sizeTest;
            }
        }
        return bestSize;
    }

    /**
     * True when at least one installed activity handles ACTION_VIEW for the uri with the
     * application/pdf type.
     */
    public static boolean canOpenPdf(Context context, Uri uri) {
        boolean isPdfReaderPresent = false;
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.setDataAndType(uri, "application/pdf");
        mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PackageManager packageManager =
                context.getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(mIntent, 0);
        if (list.size() > 0) {
            isPdfReaderPresent = true;
        }
        return isPdfReaderPresent;
    }

    /**
     * Without mounted external storage it tries to create CRA_IMAGES under the internal files dir
     * but returns null; otherwise it ensures CRA_IMAGES under the external Pictures dir and
     * returns its absolute path, with a failed creation only logged.
     */
    public static String getImagesDir(Context context) {
        File imagesCraDir;

        Environment.isExternalStorageRemovable();
        if (!isExternalStorageMounted()) {
            imagesCraDir = new File(context.getFilesDir(), "CRA_IMAGES");
            if (!imagesCraDir.mkdirs()) {
                Log.e(TextViewUtils.class.getSimpleName(), "Directory not created");
            }
            return null;
        } else {
            imagesCraDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "CRA_IMAGES");
            if (!imagesCraDir.exists() && !imagesCraDir.mkdirs()) {
                Log.e(TextViewUtils.class.getSimpleName(), "Directory not created");
            }
            return imagesCraDir.getAbsolutePath();

        }
    }

    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


    /**
     * Returns -1 when the text fits at the given size and 1 otherwise. Single-line views test a
     * box one font-spacing high and as wide as the measured text; multi-line views lay the text
     * out at the container width and check only the line count against maxLines, where -1 means no
     * limit.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static int fitsTextSize(TextView textView, int size, RectF availableSpace, int deltaContainerWidthFromText) {
        RectF testRect = new RectF();
        TextPaint textPaint = new TextPaint(textView.getPaint());
        textPaint.setTextSize(size);
        String text = textView.getText().toString();
        boolean singleLine = textView.getMaxLines() == 1;
        if (singleLine) {
            testRect.bottom = textPaint.getFontSpacing();
            testRect.right = textPaint.measureText(text);
            testRect.offsetTo(0, 0);
            return availableSpace.contains(testRect) ? -1 : 1;
        } else {
            StaticLayout layout = new StaticLayout(text, textPaint, deltaContainerWidthFromText, Layout.Alignment.ALIGN_NORMAL, 1, 0f, true);
            if (textView.getMaxLines() == -1 || layout.getLineCount() <= textView.getMaxLines()) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    /**
     * Needs a BaseCraActivity context to show its snackbar. The url must pass both
     * URLUtil.isValidUrl and the WEB_URL pattern, and when no installed activity can view it a
     * generic error snackbar appears.
     */
    public static void openUrlInBrowser(Context context, String url) {

        if (context instanceof BaseCraActivity) {

            if (URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(browserIntent, 0);

                boolean isIntentSafe = activities != null && !activities.isEmpty();

                if (isIntentSafe)
                    context.startActivity(browserIntent);
                else
                    ((BaseCraActivity) context).showSnackBar(context.getString(R.string.common_error_message));
            } else
                Log.e(logTag, "openUrlInDefaultBrowser: passed string is not a valid url");
        } else
            Log.e(logTag, "openUrlInDefaultBrowser: You gotta pass an Activity's context");
    }


    /**
     * The activity's layout must contain a view with id container for the snackbar to anchor to.
     */
    public static void showUnderConstructionSnack(BaseCraActivity activity) {
        Snackbar snack = Snackbar.make(activity.findViewById(R.id.container), activity.getString(R.string.feature_under_construction), Snackbar.LENGTH_LONG);
        snack.show();
    }
}
