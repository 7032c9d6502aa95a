/*
 * A TextView that, in both constructors that take attributes, applies a font from the FontableView
 * attribute at index 4, then a text shadow and styled text through TypefaceUtils. The font step is
 * skipped in the layout editor (isInEditMode), while shadow and styled text always run.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zennevia.cra.widget.StyleableIds;

import cra.sysdata.com.craapp.utils.TypefaceUtils;

/**
 * Custom TextView available to create custom SDFText components.
 *
 */
public class SDFTextView extends TextView {

    public SDFTextView(Context context) {
        this(context, null);
    }

    public SDFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            TypefaceUtils.applyFontFromAttributes(this, context, attrs, StyleableIds.FontableView, 4);
        }

        TypefaceUtils.applyTextShadow(this, context, attrs);
        TypefaceUtils.applyStyledText(this, context);
    }

    /**
     * Runs the same three steps as the two-argument constructor, after the superclass has applied
     * defStyle.
     */
    public SDFTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            TypefaceUtils.applyFontFromAttributes(this, context, attrs, StyleableIds.FontableView, 4);
        }

        TypefaceUtils.applyTextShadow(this, context, attrs);
        TypefaceUtils.applyStyledText(this, context);
    }
}
