/*
 * Text view that applies the regular font and renders its content as HTML through helper methods,
 * falling back to plain text when a helper throws. setHtmlText goes through applyHtml and the
 * overridden setText(String) goes through applyHtmlText. Both catch any Exception.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.content.Context;
import android.util.AttributeSet;

import cra.sysdata.com.craapp.utils.HtmlTextUtils;
import cra.sysdata.com.craapp.utils.TypefaceUtils;

import it.allianz.mycare.R;

public class HtmlTextView extends SimpleTextView {

    public HtmlTextView(final Context context) {
        this(context, null);
    }

    public HtmlTextView(final Context context, final AttributeSet attrs) {
        // Defaults to the theme's HtmlTextViewStyle attribute, so themed styling applies when the
        // view is inflated from XML.
        this(context, attrs, R.attr.HtmlTextViewStyle);
    }

    public HtmlTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        TypefaceUtils.applyTypeface(this, context, context.getString(R.string.font_regular));
    }

    public void setHtmlText(final String src) {
        try {
            HtmlTextUtils.applyHtml(this, src);
        } catch (Exception e) {
            // The fallback uses the two-argument overload, so it does not re-enter the overridden
            // single-argument setText and its HTML parsing.
            setText(src, null);
        }
    }

    @Override
    public void setText(final String text) {
        try {
            HtmlTextUtils.applyHtmlText(this, text);
        } catch (Exception e) {
            setText(text, null);
        }
    }
}
