/*
 * Styles text views in three ways. It rewrites text holding simple <a>, <b> and <i> markers into
 * spans, loads typefaces from assets through a soft-reference cache, and applies fonts and shadows
 * read from XML attributes. applyFontFromAttributes reads a font asset name from a styled
 * attribute and hands it to applyTypeface, which goes through loadTypeface's cache.
 * applyStyledText loads its bold and italic fonts straight from assets, outside the cache. The
 * cache map is shared between callers and guarded by synchronizing on it.
 */
package cra.sysdata.com.craapp.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennevia.cra.widget.StyleableIds;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class TypefaceUtils {
  /**
   * Color given to text between <a> markers; it is public, so other classes can use the same
   * value.
   */
  public static final int PRIMARY_COLOR = Color.parseColor("#003781");
  private static final String TAG = TypefaceUtils.class.getSimpleName();
  /**
   * Soft references let the garbage collector reclaim typefaces under memory pressure;
   * loadTypeface reloads and replaces an entry whose referent is gone.
   */
  private static final Map<String, SoftReference<Typeface>> typefaceCache = new HashMap<>();

  private TypefaceUtils() {
  }

  /**
   * Leaves the view unchanged when the view or context is null or the text is empty. Only the
   * first pair of each marker kind is handled. Only the <a> markers are removed from the text; <b>
   * and <i> markers stay in the displayed string.
   */
  public static <T extends TextView> void applyStyledText(T textView, Context context) {
    if (textView == null || context == null) {
      return;
    }
    if(TextUtils.isEmpty(textView.getText())){
      return;
    }
    SpannableStringBuilder spannableString = new SpannableStringBuilder(textView.getText());

    /*
     * Styleable Text goes to process
     */

    String abstractTextString = String.valueOf(textView.getText());

    /*
     * <a></a> are removed and the enclosed text is underlined and colored
     */
    String tagStart = "<a>";
    String tagEnd = "</a>";

    if (abstractTextString.contains(tagStart) && abstractTextString.contains(tagEnd)) {
      // Both indices are first occurrences measured in the text before the markers are removed.
      int indexStart = abstractTextString.indexOf(tagStart);
      int indexEnd = abstractTextString.indexOf(tagEnd);

      String abstractTextStringRemovedTags = abstractTextString
        .replace("<a>", "")
        .replace("</a>", "");

      spannableString = new SpannableStringBuilder(abstractTextStringRemovedTags);
      // The end index subtracts the three characters of the removed "<a>". For "see <a>link</a>",
      // indexStart is 4 and indexEnd is 11; the stripped text is "see link", and span 4 to 8
      // covers "link".
      spannableString.setSpan(new UnderlineSpan(), indexStart, indexEnd - 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(PRIMARY_COLOR), indexStart, indexEnd - 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      // update test string
      abstractTextString = spannableString.toString();
    }

    /*
     * <b></b> (Bold)
     */
    if (abstractTextString.contains("<b>") && abstractTextString.contains("</b>")) {

      // The span runs from the start of "<b>" up to, but not including, "</b>", so it covers the
      // opening marker and the enclosed text.
      int indexStart = abstractTextString.indexOf("<b>");
      int indexEnd = abstractTextString.indexOf("</b>");

      // The font is loaded from assets on every call here, bypassing typefaceCache.
      Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AllianzSans-Bold.ttf");
      spannableString.setSpan(
        new CustomTypefaceSpan("", typeface),
        indexStart,
        indexEnd,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      // update test string
      abstractTextString = spannableString.toString();
    }

    /*
     * <i></i> (Italic)
     */
    if (abstractTextString.contains("<i>") && abstractTextString.contains("</i>")) {

      // Located the same way as the bold markers, in the text left after any <a> removal.
      int indexStart = abstractTextString.indexOf("<i>");
      int indexEnd = abstractTextString.indexOf("</i>");

      Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AllianzSans-Italic.ttf");
      spannableString.setSpan(
        new CustomTypefaceSpan("", typeface),
        indexStart,
        indexEnd,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    }

    textView.setText(spannableString);
  }

  /**
   * A live cached referent is returned directly. On a miss or a cleared reference the font is
   * reloaded from assets and stored under a new soft reference. The lookup and the load both
   * happen under the lock, so concurrent requests for one font load it only once. If
   * createFromAsset throws, nothing is cached and the exception reaches the caller.
   */
  public static Typeface loadTypeface(Context context, String fontName) {
    synchronized (typefaceCache) {
      if (typefaceCache.get(fontName) != null) {
        SoftReference<Typeface> typeface = typefaceCache.get(fontName);
        if (typeface.get() != null) {
          return typeface.get();
        }
      }

      Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName);
      typefaceCache.put(fontName, new SoftReference<>(typeface));

      return typeface;
    }
  }

  /**
   * index selects the attribute within styledAttrIds. A missing attribute yields null, so
   * applyTypeface returns false without loading anything. The TypedArray is recycled after the
   * read.
   */
  public static void applyFontFromAttributes(View view, Context context, AttributeSet attributeSet, int[] styledAttrIds, int index) {
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, styledAttrIds);
    applyTypeface(view, context, typedArray.getString(index));

    typedArray.recycle();
  }

  /**
   * Returns false for an empty name or for any failure while loading, which is logged. Views that
   * are not TextViews still return true, with nothing applied.
   */
  public static boolean applyTypeface(View view, Context context, String typeface) {
    if (TextUtils.isEmpty(typeface)) return false;

    try {
      Typeface typefaceObj = loadTypeface(context, typeface);
      if (view instanceof TextView) {
        TextView textView = (TextView) view;
        textView.setTypeface(typefaceObj);
      } else if (view instanceof Button) {
        Button button = (Button) view;
        button.setTypeface(typefaceObj);
      }

      return true;
    } catch (Exception e) {
      Log.e(TAG, "Could not get typeface: " + typeface, e);
      return false;
    }
  }

  /**
   * Reads indices 0 to 3 of the FontableView attributes as color, dx, dy and radius. Offsets are
   * rounded up to whole pixels, so 1.2 becomes 2.0. A color of 0, meaning absent or fully
   * transparent, clears the shadow instead of setting one. The array is recycled at the end.
   */
  public static <T extends TextView> void applyTextShadow(T textView, Context context, AttributeSet attributeSet) {
    TypedArray shadowAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.FontableView);
    float shadowRadius = shadowAttributes.getDimension(3, 0.0F);
    float shadowDx = (float) Math.ceil((double) shadowAttributes.getDimension(1, 0.0F));
    float shadowDy = (float) Math.ceil((double) shadowAttributes.getDimension(2, 0.0F));
    int shadowColor = shadowAttributes.getColor(0, 0);
    if (shadowColor != 0) {
      ((TextView) textView).setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    } else {
      textView.getPaint().clearShadowLayer();
    }

    shadowAttributes.recycle();
  }
}
